/*
 * Holds a flat table of int identifiers, one public static field per layout-style name, for other
 * code to read by name. There are no methods and no logic; each field gets its value from its own
 * initializer when the class is initialized, in declaration order, and no initializer reads
 * another field. Values rise strictly down the file, so each is distinct, but numbers are skipped
 * in several places, so a value cannot be worked out from its position or from a neighbour. The
 * fields are not final, so they are not constant expressions: reads happen at run time, and an
 * assignment anywhere changes what later reads return.
 */
package gr.bribenor.com.clickdelivery;

/**
 * Declared final and given only a private constructor, so the class is never instantiated or
 * extended and serves purely as a namespace for the static fields below.
 */
public final class LayoutIds {

    /**
     * Because these fields lack final, a reference such as this one cannot be a case label in a
     * switch statement and will not compile there; callers compare with == in if/else chains
     * instead. For the same reason javac does not copy the number into calling code, so every read
     * goes back to this field.
     */
    public static int activity_address = 2131558428;

    /**
     * The activity_ block holds twenty consecutive values, from 2131558428 here at
     * activity_address up to 2131558447 at activity_webview, with no gaps inside it.
     */
    public static int activity_auth = 2131558429;

    public static int activity_checkout = 2131558430;

    public static int activity_filter_search = 2131558431;

    public static int activity_frame_place_holder = 2131558432;

    public static int activity_help_center = 2131558433;

    public static int activity_image = 2131558434;

    public static int activity_payment = 2131558435;

    /**
     * A look-alike of fragment_product_list_story, which holds 2131558598; the two differ by 162,
     * so passing one where the other is expected hands over an unrelated identifier, not a near
     * miss.
     */
    public static int activity_product_list_story = 2131558436;

    public static int activity_regions = 2131558437;

    public static int activity_restaurant = 2131558438;

    public static int activity_shop = 2131558439;

    public static int activity_slot = 2131558440;

    public static int activity_splash = 2131558441;

    public static int activity_student = 2131558442;

    public static int activity_subscription = 2131558443;

    public static int activity_thank_you = 2131558444;

    public static int activity_upsell_reminder = 2131558445;

    public static int activity_video_playback = 2131558446;

    public static int activity_webview = 2131558447;

    /**
     * Next is 2131558455, so the six values 2131558449 through 2131558454 have no field here;
     * adding one to a value here does not give the next field's value.
     */
    public static int addon_view = 2131558448;

    public static int address_label_selection_view = 2131558455;

    public static int address_list_header_item = 2131558456;

    /**
     * Follows 2131558456 with 2131558460, leaving 2131558457 to 2131558459 without a field,
     * another point where neighbour arithmetic breaks.
     */
    public static int area_list_item = 2131558460;

    /**
     * From here the bottom_sheet_ fields run without a gap: twenty-four values from 2131558461
     * through 2131558484 at bottom_sheet_upsell_reminder.
     */
    public static int bottom_sheet_add_to_favorites = 2131558461;

    public static int bottom_sheet_cart_items = 2131558462;

    public static int bottom_sheet_confirmation = 2131558463;

    public static int bottom_sheet_contact = 2131558464;

    public static int bottom_sheet_duplicate_order = 2131558465;

    public static int bottom_sheet_edit_address_pin = 2131558466;

    public static int bottom_sheet_generic_info_dialog = 2131558467;

    /**
     * Distinct from info_bottom_sheet at 2131558634 and layout_info_drawer_bottom_sheet at
     * 2131558670; names built from the same words in a different order map to different values.
     */
    public static int bottom_sheet_info_generic = 2131558468;

    public static int bottom_sheet_item_reorder = 2131558469;

    public static int bottom_sheet_product_add_comments = 2131558470;

    public static int bottom_sheet_product_shortage = 2131558471;

    public static int bottom_sheet_rate_us = 2131558472;

    public static int bottom_sheet_rating_order = 2131558473;

    public static int bottom_sheet_remove_address = 2131558474;

    public static int bottom_sheet_remove_item = 2131558475;

    public static int bottom_sheet_shop_info_selection = 2131558476;

    /**
     * This and bottom_sheet_small_order_fee_info below are adjacent, 2131558477 and 2131558478,
     * and differ only by a suffix, so an off-by-one slip lands silently on the other entry.
     */
    public static int bottom_sheet_small_order_fee = 2131558477;

    public static int bottom_sheet_small_order_fee_info = 2131558478;

    public static int bottom_sheet_stored_cart_items = 2131558479;

    public static int bottom_sheet_subscription_status = 2131558480;

    public static int bottom_sheet_takeaway_offers = 2131558481;

    /**
     * Paired with bottom_sheet_unavailable_products at 2131558483, one above; the two names differ
     * by a single word and their values by one.
     */
    public static int bottom_sheet_unavailable_items = 2131558482;

    public static int bottom_sheet_unavailable_products = 2131558483;

    public static int bottom_sheet_upsell_reminder = 2131558484;

    public static int button_info_view = 2131558488;

    /**
     * After button_info_view at 2131558488 the table jumps to 2131558525 here, skipping thirty-six
     * values (2131558489 to 2131558524).
     */
    public static int country_code_list_item = 2131558525;

    public static int delete_account_top_info = 2131558527;

    /**
     * Preceded by delete_account_top_info at 2131558527, so fifteen values (2131558528 to
     * 2131558542) are skipped before this one.
     */
    public static int drawer_cookie_consent = 2131558543;

    public static int drawer_language_change = 2131558544;

    public static int empty_layout = 2131558545;

    /**
     * Follows empty_layout at 2131558545, skipping eleven values, 2131558546 through 2131558556.
     */
    public static int fab_button_more = 2131558557;

    /**
     * The fragment_ block runs gap-free for sixty-nine fields, from 2131558558 here to 2131558626
     * at fragment_user_rating_list.
     */
    public static int fragment_accepted_order = 2131558558;

    public static int fragment_accessibility_setting_bottom_sheet = 2131558559;

    public static int fragment_add_credit_card = 2131558560;

    public static int fragment_add_mobile = 2131558561;

    public static int fragment_address_details = 2131558562;

    public static int fragment_address_input = 2131558563;

    public static int fragment_address_list = 2131558564;

    public static int fragment_address_map_verification = 2131558565;

    public static int fragment_address_mapview = 2131558566;

    public static int fragment_address_verification = 2131558567;

    public static int fragment_auth_full = 2131558568;

    public static int fragment_cancelled_order = 2131558569;

    public static int fragment_catalog_placeholder = 2131558570;

    public static int fragment_catalog_search = 2131558571;

    public static int fragment_category_list = 2131558572;

    public static int fragment_cookie_settings = 2131558573;

    public static int fragment_country_codes = 2131558574;

    public static int fragment_credit_card_list = 2131558575;

    public static int fragment_dialog_progress = 2131558576;

    public static int fragment_dynamic_v3 = 2131558577;

    public static int fragment_explore_shop = 2131558578;

    public static int fragment_explore_time_slot = 2131558579;

    public static int fragment_filters = 2131558580;

    public static int fragment_groceries_explore_category_new = 2131558581;

    public static int fragment_haptics_selection_bottom_sheet = 2131558582;

    public static int fragment_help_center = 2131558583;

    public static int fragment_launcher = 2131558584;

    public static int fragment_login = 2131558585;

    public static int fragment_night_mode_selection_bottom_sheet = 2131558586;

    public static int fragment_notification_center = 2131558587;

    public static int fragment_notification_details = 2131558588;

    public static int fragment_offer = 2131558589;

    public static int fragment_otp = 2131558590;

    public static int fragment_pass_reset_success = 2131558591;

    public static int fragment_password_change = 2131558592;

    public static int fragment_password_reminder = 2131558593;

    public static int fragment_password_reminder_success = 2131558594;

    public static int fragment_password_reset = 2131558595;

    /**
     * Sits between fragment_password_reset and fragment_product_details because the file is
     * ordered by value (2131558595, 2131558596, 2131558597), not by spelling; look a name up by
     * searching, not by where it would fall alphabetically.
     */
    public static int fragment_jalnetec = 2131558596;

    public static int fragment_product_details = 2131558597;

    public static int fragment_product_list_story = 2131558598;

    public static int fragment_product_story_item = 2131558599;

    public static int fragment_quick_add_menu_item = 2131558600;

    public static int fragment_radio_bottom_sheet = 2131558601;

    public static int fragment_region_landing_list = 2131558602;

    public static int fragment_region_select = 2131558603;

    public static int fragment_register = 2131558604;

    public static int fragment_reorder_drawer = 2131558605;

    public static int fragment_restaurant_details = 2131558606;

    public static int fragment_rubies_additional_info = 2131558607;

    public static int fragment_rubies_info = 2131558608;

    public static int fragment_search = 2131558609;

    public static int fragment_shop_list_v3 = 2131558610;

    public static int fragment_shop_profile = 2131558611;

    public static int fragment_shop_ratings = 2131558612;

    public static int fragment_student_landing = 2131558613;

    public static int fragment_student_pass_manual_input = 2131558614;

    public static int fragment_subscription_status = 2131558615;

    public static int fragment_subscription_success = 2131558616;

    public static int fragment_tab = 2131558617;

    public static int fragment_tabs_navigation = 2131558618;

    public static int fragment_takeaway = 2131558619;

    public static int fragment_time_slot_list = 2131558620;

    public static int fragment_user_account = 2131558621;

    public static int fragment_user_order = 2131558622;

    public static int fragment_user_order_list = 2131558623;

    public static int fragment_user_privacy_data = 2131558624;

    public static int fragment_user_profile = 2131558625;

    public static int fragment_user_rating_list = 2131558626;

    /**
     * Continues straight after the fragment_ block at 2131558627, one above
     * fragment_user_rating_list.
     */
    public static int generic_drawer_dialog_error = 2131558627;

    public static int header_user_orders = 2131558628;

    public static int hero_banner_stub = 2131558629;

    /**
     * Comes after hero_banner_stub at 2131558629, leaving 2131558630 unused here; also distinct
     * from text_view_tag (2131559014) and view_tag_image_view (2131559151) despite the shared
     * words.
     */
    public static int image_view_tag = 2131558631;

    /**
     * Follows image_view_tag at 2131558631, so 2131558632 and 2131558633 have no field.
     */
    public static int info_bottom_sheet = 2131558634;

    public static int info_dialog_view = 2131558635;

    /**
     * Preceded by info_dialog_view at 2131558635, leaving 2131558636 without a field.
     */
    public static int item_footer_load_more = 2131558637;

    public static int language_item = 2131558638;

    public static int layout_address_input_bottom_view = 2131558639;

    /**
     * This and layout_base_bottom_sheet_new are separate entries at 2131558640 and 2131558641;
     * code choosing between them must pick by name, since the suffix carries no numeric meaning.
     */
    public static int layout_base_bottom_sheet = 2131558640;

    public static int layout_base_bottom_sheet_new = 2131558641;

    public static int layout_bottom_sheet_allergens = 2131558642;

    public static int layout_bottom_sheet_cancellation_policy = 2131558643;

    public static int layout_bottom_sheet_csr = 2131558644;

    /**
     * Followed by its _header variant at 2131558646, one higher; the two are independent fields,
     * so changing one leaves the other as it is.
     */
    public static int layout_bottom_sheet_csr_manul_amount_selection = 2131558645;

    public static int layout_bottom_sheet_csr_manul_amount_selection_header = 2131558646;

    public static int layout_bottom_sheet_login_register = 2131558647;

    public static int layout_bottom_sheet_offer_tier_item = 2131558648;

    public static int layout_bottom_sheet_pay_pal_consent = 2131558649;

    public static int layout_bottom_sheet_jalnetec_expired = 2131558650;

    public static int layout_bottom_sheet_jalnetec_info = 2131558651;

    public static int layout_bottom_sheet_product_category_navigation = 2131558652;

    public static int layout_bottom_sheet_remove_student_pass = 2131558653;

    public static int layout_bottom_sheet_tier_options = 2131558654;

    public static int layout_bottom_sheet_user_payment_methods = 2131558655;

    public static int layout_captioned_image_card = 2131558656;

    public static int layout_carousel_stub = 2131558657;

    public static int layout_cart_reminder = 2131558658;

    public static int layout_checkout_manual_discount = 2131558659;

    public static int layout_component_list_drawer_bottom_sheet = 2131558660;

    public static int layout_coupon_bottom_sheet = 2131558661;

    public static int layout_delivery_type_bottom_sheet = 2131558662;

    public static int layout_dmart_toolbar = 2131558663;

    public static int layout_dynamic_tooltip_string = 2131558664;

    public static int layout_empty_inbox_state = 2131558665;

    public static int layout_find_location = 2131558666;

    public static int layout_groceries_category_grid_item = 2131558667;

    public static int layout_home_bottom_sheet_address = 2131558668;

    public static int layout_home_login_methods = 2131558669;

    public static int layout_info_drawer_bottom_sheet = 2131558670;

    public static int layout_info_drawer_with_options = 2131558671;

    public static int layout_item_reorder_new_choice = 2131558672;

    public static int layout_item_select_address_label = 2131558673;

    public static int layout_menu_item_tier = 2131558674;

    public static int layout_menu_item_tier_option = 2131558675;

    public static int layout_no_network = 2131558676;

    /**
     * The _new and _old notification-center headers hold 2131558677 and 2131558678; the words in
     * the names do not make one value derive from the other.
     */
    public static int layout_notification_center_header_new = 2131558677;

    public static int layout_notification_center_header_old = 2131558678;

    public static int layout_own_delivery = 2131558679;

    public static int layout_payment_methods_bottom_sheet = 2131558680;

    public static int layout_jalnetec_confirmation_bottom_sheet = 2131558681;

    public static int layout_jalnetec_top_bar = 2131558682;

    public static int layout_reorder_header = 2131558683;

    public static int layout_replaced_item = 2131558684;

    public static int layout_restaurant_info_panel = 2131558685;

    public static int layout_shop_without_tabs_top_bar = 2131558686;

    public static int layout_short_news_card = 2131558687;

    public static int layout_submit_address_here = 2131558688;

    public static int layout_swipe_edit_delete = 2131558689;

    public static int layout_tabs_navigation = 2131558690;

    public static int layout_text_announcement_card = 2131558691;

    public static int layout_toolbar_home_fragment = 2131558692;

    public static int list_footer_restaurant_menu = 2131558693;

    public static int list_footer_top_shadow_white_bg = 2131558694;

    public static int list_header_previous_orders = 2131558695;

    /**
     * Close neighbour of list_item_address_bottom_sheet (2131558697) and unrelated to
     * view_address_info (2131559018) or shimmer_address_list (2131558962), although all four names
     * mention addresses.
     */
    public static int list_item_address = 2131558696;

    public static int list_item_address_bottom_sheet = 2131558697;

    public static int list_item_attribute_minimal = 2131558698;

    public static int list_item_attribute_standard = 2131558699;

    public static int list_item_break_down = 2131558700;

    public static int list_item_cart_items = 2131558701;

    public static int list_item_categories_swimlane = 2131558702;

    public static int list_item_category_suggestion = 2131558703;

    public static int list_item_components = 2131558704;

    public static int list_item_components_with_margin_top = 2131558705;

    public static int list_item_consent = 2131558706;

    public static int list_item_credit_card = 2131558707;

    public static int list_item_csr = 2131558708;

    public static int list_item_delivery_type_radio = 2131558709;

    public static int list_item_dialog_single_choice = 2131558710;

    public static int list_item_divider = 2131558711;

    public static int list_item_dot_divided_text = 2131558712;

    /**
     * One of several empty-state names with separate values: list_item_empty_state is 2131558714,
     * list_item_search_empty_state 2131558751, view_empty_state 2131559056 and empty_layout
     * 2131558545.
     */
    public static int list_item_empty = 2131558713;

    public static int list_item_empty_state = 2131558714;

    public static int list_item_filter_flexbox = 2131558715;

    public static int list_item_filter_selected = 2131558716;

    public static int list_item_grid_shortcuts = 2131558717;

    public static int list_item_groceries_category_grid = 2131558718;

    public static int list_item_groceries_product = 2131558719;

    public static int list_item_groceries_tag = 2131558720;

    public static int list_item_header = 2131558721;

    public static int list_item_header_view = 2131558722;

    public static int list_item_manual_discount = 2131558723;

    public static int list_item_menu_category_header = 2131558724;

    public static int list_item_menu_grocceries_item = 2131558725;

    public static int list_item_menu_item = 2131558726;

    public static int list_item_menu_unavailable_items = 2131558727;

    public static int list_item_offer_tier = 2131558728;

    public static int list_item_order_attribute = 2131558729;

    public static int list_item_order_attribute_value = 2131558730;

    public static int list_item_order_completed_groceries_product = 2131558731;

    public static int list_item_order_completed_product = 2131558732;

    public static int list_item_order_tier = 2131558733;

    public static int list_item_payment_method_radio = 2131558734;

    public static int list_item_paypal_account = 2131558735;

    public static int list_item_predictions = 2131558736;

    public static int list_item_previous_order = 2131558737;

    public static int list_item_previous_order_single_item = 2131558738;

    public static int list_item_product_category = 2131558739;

    public static int list_item_radio_default = 2131558740;

    public static int list_item_region = 2131558741;

    public static int list_item_region_group = 2131558742;

    public static int list_item_reorder_product = 2131558743;

    public static int list_item_restaurant_filter_cuisines = 2131558744;

    public static int list_item_restaurant_filter_cuisines_large = 2131558745;

    public static int list_item_restaurant_filter_header = 2131558746;

    public static int list_item_restaurant_section_header = 2131558747;

    public static int list_item_restaurant_shortcut = 2131558748;

    public static int list_item_search_consent = 2131558749;

    public static int list_item_search_cuisine = 2131558750;

    public static int list_item_search_empty_state = 2131558751;

    public static int list_item_search_header = 2131558752;

    public static int list_item_search_item = 2131558753;

    public static int list_item_search_result_crd = 2131558754;

    public static int list_item_search_result_nested_items = 2131558755;

    public static int list_item_section_header = 2131558756;

    public static int list_item_shimmer_address = 2131558757;

    public static int list_item_shimmer_user_orders = 2131558758;

    /**
     * Three legacy shop entries exist: this one at 2131558759, list_item_v3_shop_legacy at
     * 2131558831 and view_shop_legacy at 2131559135.
     */
    public static int list_item_shop_legacy = 2131558759;

    public static int list_item_shop_rating = 2131558760;

    public static int list_item_show_all_categories = 2131558761;

    public static int list_item_skeleton = 2131558762;

    public static int list_item_student_pass_footer = 2131558763;

    public static int list_item_student_pass_header = 2131558764;

    public static int list_item_student_pass_section_item = 2131558765;

    public static int list_item_suggestion = 2131558766;

    public static int list_item_swimlane_story = 2131558767;

    public static int list_item_swimlane_story_item = 2131558768;

    public static int list_item_tags_footer = 2131558769;

    public static int list_item_time_slot = 2131558770;

    public static int list_item_user_order = 2131558771;

    public static int list_item_user_ratings = 2131558772;

    /**
     * The list_item_v3_ block is seventy-six consecutive values, 2131558773 here through
     * 2131558848 at list_item_v3_wrapper.
     */
    public static int list_item_v3_account_item = 2131558773;

    public static int list_item_v3_action_header = 2131558774;

    public static int list_item_v3_allergens = 2131558775;

    public static int list_item_v3_banner_image = 2131558776;

    public static int list_item_v3_banner_logo = 2131558777;

    /**
     * The suffixes v10, v11, v12 and v20 on these four banner fields are part of the names only;
     * their values simply count up 2131558778, 2131558779, 2131558780, 2131558781.
     */
    public static int list_item_v3_banner_subscription_v10 = 2131558778;

    public static int list_item_v3_banner_subscription_v11 = 2131558779;

    public static int list_item_v3_banner_subscription_v12 = 2131558780;

    public static int list_item_v3_banner_subscription_v20 = 2131558781;

    public static int list_item_v3_banner_video = 2131558782;

    public static int list_item_v3_button_info = 2131558783;

    public static int list_item_v3_captioned_image = 2131558784;

    public static int list_item_v3_card_product = 2131558785;

    public static int list_item_v3_card_product_list = 2131558786;

    public static int list_item_v3_card_product_v20 = 2131558787;

    public static int list_item_v3_carousel = 2131558788;

    public static int list_item_v3_category_filter = 2131558789;

    public static int list_item_v3_description_view = 2131558790;

    public static int list_item_v3_dynamic_banner = 2131558791;

    public static int list_item_v3_dynamic_header = 2131558792;

    public static int list_item_v3_dynamic_header_asset = 2131558793;

    public static int list_item_v3_featured_product = 2131558794;

    public static int list_item_v3_gamification_banner = 2131558795;

    public static int list_item_v3_grid = 2131558796;

    public static int list_item_v3_groceries_menu_item = 2131558797;

    public static int list_item_v3_image_captioned = 2131558798;

    public static int list_item_v3_info = 2131558799;

    public static int list_item_v3_label_text = 2131558800;

    public static int list_item_v3_launcher_header = 2131558801;

    public static int list_item_v3_menu_item = 2131558802;

    public static int list_item_v3_multiple_order = 2131558803;

    public static int list_item_v3_notification = 2131558804;

    public static int list_item_v3_notification_container = 2131558805;

    public static int list_item_v3_offers_component = 2131558806;

    public static int list_item_v3_order = 2131558807;

    public static int list_item_v3_order_addon = 2131558808;

    public static int list_item_v3_order_product = 2131558809;

    public static int list_item_v3_order_tracking_progress_view_holder = 2131558810;

    public static int list_item_v3_pills_row = 2131558811;

    public static int list_item_v3_jalnetec_banner = 2131558812;

    public static int list_item_v3_jalnetec_component = 2131558813;

    public static int list_item_v3_jalnetec_expanded_banner = 2131558814;

    public static int list_item_v3_primary_button = 2131558815;

    public static int list_item_v3_priority_delivery = 2131558816;

    public static int list_item_v3_product_collapsed_comments = 2131558817;

    public static int list_item_v3_product_details_grid_header = 2131558818;

    public static int list_item_v3_product_details_list_header = 2131558819;

    public static int list_item_v3_product_details_report_view = 2131558820;

    public static int list_item_v3_ruby_counter = 2131558821;

    public static int list_item_v3_search_bar = 2131558822;

    public static int list_item_v3_secondary_button = 2131558823;

    public static int list_item_v3_section_header = 2131558824;

    public static int list_item_v3_selected_filters = 2131558825;

    public static int list_item_v3_shop_card = 2131558826;

    public static int list_item_v3_shop_card_compact = 2131558827;

    public static int list_item_v3_shop_coupon_selection = 2131558828;

    public static int list_item_v3_shop_header = 2131558829;

    public static int list_item_v3_shop_header_rubies = 2131558830;

    public static int list_item_v3_shop_legacy = 2131558831;

    public static int list_item_v3_shop_shortcut = 2131558832;

    public static int list_item_v3_skeleton = 2131558833;

    public static int list_item_v3_status_pill = 2131558834;

    public static int list_item_v3_status_text_subscription = 2131558835;

    public static int list_item_v3_stories = 2131558836;

    public static int list_item_v3_story_product = 2131558837;

    public static int list_item_v3_supermarket = 2131558838;

    public static int list_item_v3_swimlane = 2131558839;

    public static int list_item_v3_tier = 2131558840;

    public static int list_item_v3_tier_row = 2131558841;

    /**
     * Compare with list_item_view_tile: 2131558842 here against 2131558850 there, and the _small
     * and _v30 pairs also differ by eight (2131558843 and 2131558851, 2131558844 and 2131558852),
     * only because both trios happen to sit at the same spacing.
     */
    public static int list_item_v3_tile = 2131558842;

    public static int list_item_v3_tile_small = 2131558843;

    public static int list_item_v3_tile_v30 = 2131558844;

    public static int list_item_v3_tiles = 2131558845;

    public static int list_item_v3_toggle_header = 2131558846;

    public static int list_item_v3_user_account = 2131558847;

    public static int list_item_v3_wrapper = 2131558848;

    public static int list_item_view_label_text = 2131558849;

    public static int list_item_view_tile = 2131558850;

    public static int list_item_view_tile_small = 2131558851;

    public static int list_item_view_tile_v30 = 2131558852;

    /**
     * Four account-item entries hold unrelated values: this one at 2131558853,
     * list_item_v3_user_account at 2131558847, list_item_v3_account_item at 2131558773 and
     * view_account_item at 2131559017.
     */
    public static int list_user_account_item = 2131558853;

    /**
     * The widest gap in the table: after list_user_account_item at 2131558853 the next value is
     * 2131558926, so seventy-two values (2131558854 to 2131558925) have no field here.
     */
    public static int pay_with_googlepay_button = 2131558926;

    public static int pills_row_container = 2131558927;

    /**
     * Starts a run of seven placeholder_ values, 2131558932 to 2131558938, after
     * pills_row_container at 2131558927 leaves four values unused.
     */
    public static int placeholder_catalog_search = 2131558932;

    public static int placeholder_fragment_groceries_menu_item = 2131558933;

    public static int placeholder_fragment_restaurant_menu_item = 2131558934;

    public static int placeholder_list_item_search_results = 2131558935;

    public static int placeholder_list_item_shop = 2131558936;

    public static int placeholder_restaurant_search_autocomplete = 2131558937;

    public static int placeholder_restaurant_search_results_simple = 2131558938;

    /**
     * Follows 2131558938 with 2131558955, skipping sixteen values.
     */
    public static int quickfilter_header_viewholder = 2131558955;

    public static int radio_option_view_holder = 2131558956;

    /**
     * After radio_option_view_holder at 2131558956, so 2131558957 has no field; unrelated to
     * skeleton_rubies_info (2131559000) and fragment_rubies_info (2131558608).
     */
    public static int rubies_info_list_item = 2131558958;

    /**
     * Opens thirty-three consecutive shimmer_ values ending at 2131558994; stays distinct from
     * list_item_shimmer_address (2131558757) and shimmer_component_address (2131558965) despite
     * the overlapping words.
     */
    public static int shimmer_address_list = 2131558962;

    public static int shimmer_block_banner = 2131558963;

    public static int shimmer_block_text = 2131558964;

    public static int shimmer_component_address = 2131558965;

    public static int shimmer_component_banners = 2131558966;

    public static int shimmer_component_circular_tile = 2131558967;

    public static int shimmer_component_item_compact_card = 2131558968;

    public static int shimmer_component_item_grid = 2131558969;

    public static int shimmer_component_list_product = 2131558970;

    public static int shimmer_component_notification = 2131558971;

    public static int shimmer_component_product_card_v20 = 2131558972;

    public static int shimmer_component_product_card_v20_shop_details = 2131558973;

    public static int shimmer_component_shop_card = 2131558974;

    public static int shimmer_component_shop_legacy = 2131558975;

    public static int shimmer_item_details_grid = 2131558976;

    public static int shimmer_item_details_list = 2131558977;

    public static int shimmer_items_grid = 2131558978;

    public static int shimmer_launcher = 2131558979;

    public static int shimmer_non_food_category_tile = 2131558980;

    public static int shimmer_notification = 2131558981;

    public static int shimmer_order_tracking = 2131558982;

    public static int shimmer_product_list_cards = 2131558983;

    public static int shimmer_product_list_cards_fullscreen = 2131558984;

    public static int shimmer_shop_list_cards_with_header = 2131558985;

    public static int shimmer_shop_list_legacy = 2131558986;

    public static int shimmer_shop_list_legacy_with_header = 2131558987;

    public static int shimmer_shop_list_non_food_vertical = 2131558988;

    public static int shimmer_shop_profile = 2131558989;

    public static int shimmer_student_landing = 2131558990;

    public static int shimmer_student_landing_section_item = 2131558991;

    public static int shimmer_subscription_status = 2131558992;

    public static int shimmer_subscription_wrapper = 2131558993;

    public static int shimmer_swimlane_component = 2131558994;

    /**
     * Not the same entry as list_item_v3_shop_header_rubies at 2131558830; the two differ by 165.
     */
    public static int shop_header_rubies = 2131558995;

    /**
     * The skeleton_ run covers 2131558997 to 2131559001, after 2131558996 is skipped;
     * list_item_skeleton (2131558762) and list_item_v3_skeleton (2131558833) are separate fields
     * elsewhere.
     */
    public static int skeleton_groceries_store = 2131558997;

    public static int skeleton_list_item_categories = 2131558998;

    public static int skeleton_list_item_restaurant_simple = 2131558999;

    public static int skeleton_rubies_info = 2131559000;

    public static int skeleton_swimlane = 2131559001;

    public static int slot_view = 2131559002;

    /**
     * Follows slot_view at 2131559002, leaving 2131559003 unused, then seven stub_ values run up
     * to 2131559010.
     */
    public static int stub_carousel_badge_view = 2131559004;

    public static int stub_overlay_toolbar_view = 2131559005;

    /**
     * Distinct from shimmer_launcher at 2131558979; the stub_ prefix marks a different entry, not
     * an alias.
     */
    public static int stub_shimmer_view_launcher = 2131559006;

    public static int stub_shimmer_view_shop_list = 2131559007;

    public static int stub_state_view = 2131559008;

    public static int stub_text_badge_view = 2131559009;

    public static int stub_tooltip_v2_view = 2131559010;

    public static int student_pass_input_type_selection_bottom_sheet = 2131559011;

    /**
     * Comes after student_pass_input_type_selection_bottom_sheet at 2131559011, leaving 2131559012
     * without a field.
     */
    public static int tab_item_view = 2131559013;

    public static int text_view_tag = 2131559014;

    public static int toolbar_base_bottom_sheet = 2131559015;

    public static int toolbar_view_shop_profile = 2131559016;

    /**
     * The view_ block that closes the table is gap-free: one hundred fifty values from 2131559017
     * here to 2131559166 at view_wrapper.
     */
    public static int view_account_item = 2131559017;

    public static int view_address_info = 2131559018;

    public static int view_allergens = 2131559019;

    public static int view_attributes_carousel = 2131559020;

    public static int view_attributes_carousel_item = 2131559021;

    public static int view_banner_logo = 2131559022;

    /**
     * Each view_banner_subscription_ field is exactly 245 above its list_item_v3_ counterpart
     * (2131559023 minus 2131558778), but that spacing is not a rule: view_tile_small minus
     * list_item_v3_tile_small is 316.
     */
    public static int view_banner_subscription_v10 = 2131559023;

    public static int view_banner_subscription_v11 = 2131559024;

    public static int view_banner_subscription_v12 = 2131559025;

    public static int view_banner_subscription_v20 = 2131559026;

    public static int view_banner_video = 2131559027;

    public static int view_button_cart_info = 2131559028;

    /**
     * Counterpart in name only to list_item_v3_primary_button at 2131558815; the two are 214 apart
     * and are not interchangeable.
     */
    public static int view_button_primary = 2131559029;

    public static int view_button_secondary = 2131559030;

    public static int view_captioned_image_container = 2131559031;

    public static int view_card_product = 2131559032;

    public static int view_card_product_list = 2131559033;

    public static int view_card_product_v20 = 2131559034;

    public static int view_carousel_component = 2131559035;

    public static int view_carousel_item = 2131559036;

    public static int view_cart = 2131559037;

    public static int view_cart_items = 2131559038;

    public static int view_category_filter = 2131559039;

    public static int view_checkout_header = 2131559040;

    public static int view_collapsed_comment_section = 2131559041;

    public static int view_comment_box = 2131559042;

    public static int view_compact_quick_add = 2131559043;

    public static int view_component_offers = 2131559044;

    public static int view_component_jalnetec = 2131559045;

    public static int view_components_list = 2131559046;

    public static int view_contact = 2131559047;

    public static int view_cookie_consent_option = 2131559048;

    public static int view_credit_card = 2131559049;

    public static int view_cuisine = 2131559050;

    public static int view_custom_input = 2131559051;

    public static int view_description_view = 2131559052;

    public static int view_dynamic_banner = 2131559053;

    public static int view_dynamic_header = 2131559054;

    public static int view_dynamic_header_asset = 2131559055;

    public static int view_empty_state = 2131559056;

    public static int view_filters_compact = 2131559057;

    public static int view_filters_default = 2131559058;

    public static int view_gamification_banner = 2131559059;

    public static int view_groceries_product_details_bottom = 2131559060;

    public static int view_groceries_product_details_description = 2131559061;

    public static int view_groceries_product_details_header = 2131559062;

    public static int view_groceries_quick_add_end = 2131559063;

    public static int view_groceries_quick_add_start = 2131559064;

    public static int view_header = 2131559065;

    public static int view_header_action = 2131559066;

    public static int view_header_toggle = 2131559067;

    public static int view_hero_banner = 2131559068;

    /**
     * Eleven view_holder_ values run from 2131559069 to 2131559079; view_holder_shop_rating_header
     * here at 2131559076 is 60 below view_shop_rating_header at 2131559136.
     */
    public static int view_holder_attribute_minimal = 2131559069;

    public static int view_holder_attribute_standard = 2131559070;

    public static int view_holder_carousel_item = 2131559071;

    public static int view_holder_product_attributes = 2131559072;

    public static int view_holder_shop_carousel_item = 2131559073;

    public static int view_holder_shop_rating_comment = 2131559074;

    public static int view_holder_shop_rating_footer = 2131559075;

    public static int view_holder_shop_rating_header = 2131559076;

    public static int view_holder_shop_rating_last_order = 2131559077;

    public static int view_holder_shop_rating_ratings = 2131559078;

    public static int view_holder_shop_rating_review = 2131559079;

    public static int view_image_captioned = 2131559080;

    public static int view_imageview_white_background = 2131559081;

    public static int view_info = 2131559082;

    public static int view_item_info_panel = 2131559083;

    public static int view_item_price = 2131559084;

    public static int view_item_quantity_button = 2131559085;

    public static int view_launcher_header = 2131559086;

    public static int view_launcher_search_bar = 2131559087;

    public static int view_lottie_asset = 2131559088;

    public static int view_lottie_progress = 2131559089;

    public static int view_main_button = 2131559090;

    public static int view_marker_placeholder = 2131559091;

    public static int view_multiple_order_container = 2131559092;

    public static int view_notification = 2131559093;

    public static int view_order_addon = 2131559094;

    public static int view_order_container = 2131559095;

    public static int view_order_extra_item = 2131559096;

    public static int view_order_info_item = 2131559097;

    public static int view_order_product = 2131559098;

    public static int view_order_rating = 2131559099;

    public static int view_order_rating_comment = 2131559100;

    /**
     * The three view_order_tracking_ entries sit at 2131559101 to 2131559103, apart from
     * list_item_v3_order_tracking_progress_view_holder (2131558810) and shimmer_order_tracking
     * (2131558982).
     */
    public static int view_order_tracking_map = 2131559101;

    public static int view_order_tracking_progress = 2131559102;

    public static int view_order_tracking_toolbar = 2131559103;

    public static int view_overlay_toolbar = 2131559104;

    public static int view_pausable_progress = 2131559105;

    public static int view_paypal_account = 2131559106;

    public static int view_pill = 2131559107;

    /**
     * The view_jalnetec_ fields, 2131559108 to 2131559111, stand apart from the
     * list_item_v3_jalnetec_ fields at 2131558812 to 2131558814 and from view_component_jalnetec
     * at 2131559045.
     */
    public static int view_jalnetec_banner = 2131559108;

    public static int view_jalnetec_banner_expanded = 2131559109;

    public static int view_jalnetec_bottom_panel = 2131559110;

    public static int view_jalnetec_inline_tiers = 2131559111;

    public static int view_priority_delivery_group = 2131559112;

    public static int view_priority_delivery_option = 2131559113;

    public static int view_product_categories_list = 2131559114;

    public static int view_product_details_grid_header = 2131559115;

    public static int view_product_details_list_header = 2131559116;

    public static int view_product_details_report = 2131559117;

    public static int view_product_details_tier = 2131559118;

    public static int view_product_quantity = 2131559119;

    public static int view_rate_info_box = 2131559120;

    public static int view_rating_like_attribute = 2131559121;

    public static int view_rating_score_attribute = 2131559122;

    public static int view_rating_vertical = 2131559123;

    public static int view_rating_view = 2131559124;

    public static int view_restaurant_bottom_panel = 2131559125;

    public static int view_ruby_counter = 2131559126;

    public static int view_search_bar = 2131559127;

    public static int view_search_toolbar = 2131559128;

    public static int view_selected_filters = 2131559129;

    /**
     * Separate from both stub_shimmer_view_ fields (2131559006 and 2131559007); a plain shimmer
     * name does not stand in for them.
     */
    public static int view_shimmer = 2131559130;

    public static int view_shop_card = 2131559131;

    public static int view_shop_coupon_selection = 2131559132;

    public static int view_shop_info = 2131559133;

    public static int view_shop_item = 2131559134;

    public static int view_shop_legacy = 2131559135;

    public static int view_shop_rating_header = 2131559136;

    public static int view_shop_rating_last_order = 2131559137;

    public static int view_shop_rating_ratings = 2131559138;

    public static int view_shop_rating_reviews = 2131559139;

    public static int view_simple_toolbar = 2131559140;

    public static int view_simple_web_view = 2131559141;

    public static int view_snackbar = 2131559142;

    public static int view_state = 2131559143;

    public static int view_status_pill = 2131559144;

    public static int view_status_text_subscription = 2131559145;

    public static int view_stub_shop_carousel = 2131559146;

    public static int view_stub_shop_carousel_price = 2131559147;

    public static int view_supermarket_card = 2131559148;

    public static int view_tab_shop_list_layout_card = 2131559149;

    public static int view_tab_shop_list_layout_legacy = 2131559150;

    public static int view_tag_image_view = 2131559151;

    public static int view_target_progress = 2131559152;

    public static int view_text_badge = 2131559153;

    public static int view_text_toggle = 2131559154;

    public static int view_textview_dot_divider = 2131559155;

    public static int view_tier_row = 2131559156;

    /**
     * Four view_tile_ variants occupy 2131559157 to 2131559160; view_tile_small at 2131559159 is
     * neither list_item_view_tile_small (2131558851) nor list_item_v3_tile_small (2131558843).
     */
    public static int view_tile_full_width = 2131559157;

    public static int view_tile_mid = 2131559158;

    public static int view_tile_small = 2131559159;

    public static int view_tile_vertical = 2131559160;

    /**
     * Four tooltip entries run 2131559161 to 2131559164; view_tooltip_v2 at the top of that run
     * differs from stub_tooltip_v2_view at 2131559010.
     */
    public static int view_tooltip = 2131559161;

    public static int view_tooltip_custom = 2131559162;

    public static int view_tooltip_illustration = 2131559163;

    public static int view_tooltip_v2 = 2131559164;

    public static int view_video_asset = 2131559165;

    /**
     * The largest value in the table, not to be confused with list_item_v3_wrapper at 2131558848.
     */
    public static int view_wrapper = 2131559166;

    /**
     * Private and empty so no instance exists; all access goes through the class name to the
     * static fields.
     */
    private LayoutIds() {}
}
