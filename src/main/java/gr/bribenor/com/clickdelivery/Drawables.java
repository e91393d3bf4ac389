/*
 * Gives drawables names that other code can use in place of bare int values, held as public static
 * fields of a final class with a private constructor, so the type is only a namespace: nothing
 * creates or extends it, and every member is read statically. Most fields get a literal value. The
 * last three instead copy their value from R.drawable when Drawables is initialized. No field is
 * final, so none is a compile-time constant. A caller therefore cannot use one as a switch case
 * label. Any code can reassign one, and later reads see the new value.
 */
package gr.bribenor.com.clickdelivery;

public final class Drawables {
    /**
     * Private, so no instance can ever be made; callers reach the fields only through the class
     * name.
     */
    private Drawables() {}
    /**
     * Because this field is not final, its literal is not copied into the classes that use it.
     * Each use reads the field at run time, so a reassignment anywhere shows up in every later
     * read.
     */
    public static int address_search = 2131231035;
    public static int address_search_default = 2131231036;
    public static int address_search_focused = 2131231037;
    public static int animated_selector_nav_discover = 2131231040;
    public static int animated_selector_nav_food = 2131231041;
    public static int animated_selector_nav_shops = 2131231042;
    public static int animated_selector_nav_supermarkets = 2131231043;
    public static int attribute_minimal_selected = 2131231044;
    public static int attribute_minimal_unselected = 2131231045;
    public static int attribute_standard_selected = 2131231046;
    public static int attribute_standard_unselected = 2131231047;
    public static int avd_nav_discover = 2131231049;
    public static int avd_nav_food = 2131231050;
    public static int avd_nav_shops = 2131231051;
    public static int avd_nav_supermarkets = 2131231052;
    public static int background_carousel = 2131231054;
    public static int background_color_image_radius_top_8dp = 2131231055;
    public static int background_color_main_radius_12dp = 2131231056;
    public static int background_color_main_radius_24dp = 2131231057;
    public static int background_color_main_radius_4dp = 2131231058;
    public static int background_color_main_radius_8dp = 2131231059;
    public static int background_color_main_radius_bottom_12dp = 2131231060;
    public static int background_color_main_radius_right_8dp = 2131231061;
    public static int background_color_main_radius_top_12dp = 2131231062;
    public static int background_color_main_radius_top_8dp = 2131231063;
    public static int background_color_main_radius_top_black_12dp = 2131231064;
    public static int background_color_main_radius_top_black_8dp = 2131231065;
    public static int background_color_reversed_main_radius_4 = 2131231066;
    public static int background_color_reversed_main_radius_8 = 2131231067;
    public static int background_color_secondary_radius_12dp = 2131231068;
    public static int background_color_secondary_radius_4dp = 2131231069;
    public static int background_color_secondary_radius_8dp = 2131231070;
    public static int background_color_secondary_radius_top_12dp = 2131231071;
    public static int background_color_secondary_radius_top_8dp = 2131231072;
    public static int background_color_selected_view_radius_8dp = 2131231073;
    public static int background_custom_image_oval = 2131231074;
    public static int background_custom_image_oval_border = 2131231075;
    public static int background_custom_image_oval_green_border = 2131231076;
    public static int background_custom_image_oval_secondary = 2131231077;
    public static int background_custom_image_rect = 2131231078;
    public static int background_custom_image_rect_always_white = 2131231079;
    public static int background_custom_image_rect_transparent = 2131231080;
    public static int background_delivery_fee = 2131231081;
    public static int background_filter_view_with_border = 2131231082;
    public static int background_gray_gradient = 2131231083;
    public static int background_list_product = 2131231084;
    public static int background_list_product_always_white = 2131231085;
    public static int background_nav_header = 2131231086;
    public static int background_notification_badge_view = 2131231087;
    public static int background_notification_view = 2131231088;
    public static int background_pill_view = 2131231089;
    public static int background_ribbon_with_border = 2131231090;
    public static int background_secondary_grey_border_1dp_radius_8dp = 2131231091;
    public static int background_selected_filter_grey_lighter = 2131231092;
    public static int background_selected_filter_main_color = 2131231093;
    public static int background_theme_color_change_post_vanish = 2131231094;
    public static int background_theme_color_change_pre_vanish = 2131231095;
    public static int background_with_green_filled_border_2dp_radius_8dp = 2131231096;
    public static int background_with_grey_border_2dp = 2131231097;
    public static int background_with_grey_border_2dp_radius_8dp = 2131231098;
    public static int bottom_sheet = 2131231099;
    public static int bottom_sheet_rounded_top = 2131231100;
    public static int bottom_sheet_secondary_background = 2131231101;
    public static int button_common = 2131231110;
    public static int button_facebook = 2131231111;
    public static int button_grey_lighter = 2131231112;
    public static int button_grey_lighter_border_2dp = 2131231113;
    public static int button_huawei = 2131231114;
    public static int button_oval_transparent = 2131231115;
    public static int button_transparent = 2131231116;
    public static int button_white_grey_lighter_border_radius = 2131231117;
    public static int cart_product_indicator_background = 2131231118;
    public static int checkbox_selector = 2131231119;
    public static int checkbox_selector_add = 2131231120;
    public static int circle_accent = 2131231121;
    public static int circle_grey_shape = 2131231122;
    public static int circle_light_shape = 2131231123;
    public static int color_main_background_drawable = 2131231124;
    public static int com_braze_push_small_notification_icon = 2131231144;
    public static int cuisine_selected_background = 2131231187;
    public static int dialog_default = 2131231194;
    public static int dot_divider = 2131231195;
    public static int elevation_shadow_4dp = 2131231196;
    public static int error_image_198dp = 2131231197;
    public static int filters_ripple_effect = 2131231277;
    public static int flexbox_ruby_divider = 2131231278;
    public static int generic_edit_text = 2131231279;
    public static int googlepay_button_background_shape = 2131231282;
    public static int grey_lighter_bg_8dp_corners = 2131231283;
    public static int home_bg = 2131231284;
    public static int ic_about_brand_logo = 2131231285;
    public static int ic_about_faq = 2131231286;
    public static int ic_about_lanquage = 2131231287;
    public static int ic_accessibility = 2131231288;
    public static int ic_account_placeholder = 2131231289;
    public static int ic_action_close = 2131231290;
    public static int ic_action_close_12dp = 2131231291;
    public static int ic_action_close_8dp = 2131231292;
    public static int ic_adapter_arrow_right = 2131231293;
    public static int ic_add = 2131231294;
    public static int ic_add_24dp = 2131231295;
    public static int ic_add_icon = 2131231296;
    public static int ic_add_small = 2131231297;
    public static int ic_add_to_favorites_image = 2131231298;
    public static int ic_add_unselcted = 2131231299;
    public static int ic_address_friendly = 2131231300;
    public static int ic_adjust_solid = 2131231301;
    public static int ic_allergens = 2131231302;
    public static int ic_arrow_down = 2131231304;
    public static int ic_arrow_down_black = 2131231306;
    public static int ic_arrow_down_dark_12dp = 2131231307;
    public static int ic_arrow_down_dark_8dp = 2131231308;
    public static int ic_arrow_down_gray = 2131231309;
    public static int ic_arrow_down_secondary_24dp = 2131231310;
    public static int ic_arrow_down_tooltip_maps_v2 = 2131231311;
    public static int ic_arrow_down_tooltip_v2 = 2131231312;
    public static int ic_arrow_left_gray = 2131231313;
    public static int ic_arrow_right = 2131231314;
    public static int ic_arrow_right_12dp = 2131231315;
    public static int ic_arrow_right_16_dp = 2131231316;
    public static int ic_arrow_right_8dp = 2131231317;
    public static int ic_arrow_right_brand_color = 2131231318;
    public static int ic_arrow_right_dark_grey_16dp = 2131231319;
    public static int ic_arrow_up_gray = 2131231320;
    public static int ic_arrow_up_secondary_24dp = 2131231321;
    public static int ic_auth = 2131231322;
    public static int ic_back_btn_colored = 2131231323;
    public static int ic_back_btn_light_gray_bg = 2131231324;
    public static int ic_back_button = 2131231325;
    public static int ic_back_sticky = 2131231326;
    public static int ic_bag = 2131231327;
    public static int ic_bin = 2131231328;
    public static int ic_bolt = 2131231329;
    public static int ic_brand_border = 2131231330;
    public static int ic_brand_error_image = 2131231331;
    public static int ic_brand_logo_no_padding = 2131231332;
    public static int ic_bubble_background_bottom = 2131231333;
    public static int ic_business = 2131231334;
    public static int ic_camera = 2131231341;
    public static int ic_cash = 2131231343;
    public static int ic_categories_icon = 2131231344;
    public static int ic_categories_small = 2131231345;
    public static int ic_chat_contact = 2131231346;
    public static int ic_chat_double = 2131231347;
    public static int ic_check = 2131231348;
    public static int ic_check_circle_24dp = 2131231349;
    public static int ic_checkbox_selected = 2131231350;
    public static int ic_checkbox_selected_32dp = 2131231351;
    public static int ic_checkbox_selected_oval = 2131231352;
    public static int ic_checkbox_unselected = 2131231353;
    public static int ic_clock = 2131231355;
    public static int ic_close_16dp = 2131231357;
    public static int ic_close_24dp = 2131231358;
    public static int ic_close_32dp = 2131231359;
    public static int ic_close_drawer = 2131231360;
    public static int ic_compose_arrow_left = 2131231361;
    public static int ic_confirmation_generic = 2131231362;
    public static int ic_copy_with_bg = 2131231363;
    public static int ic_coupon_white = 2131231364;
    public static int ic_credit_card = 2131231365;
    public static int ic_credit_card_24dp = 2131231366;
    public static int ic_current_location = 2131231367;
    public static int ic_current_location_color_primary = 2131231368;
    public static int ic_dev_environment = 2131231369;
    public static int ic_dev_lottie = 2131231370;
    public static int ic_dev_tools = 2131231371;
    public static int ic_donation = 2131231372;
    public static int ic_drawer_contact = 2131231373;
    public static int ic_drawer_cookies = 2131231374;
    public static int ic_drawer_orders = 2131231375;
    public static int ic_drawer_payment = 2131231376;
    public static int ic_drawer_personal_data = 2131231377;
    public static int ic_drawer_profile = 2131231378;
    public static int ic_drawer_star = 2131231379;
    public static int ic_edenred_logo = 2131231380;
    public static int ic_edit_16dp = 2131231381;
    public static int ic_edit_with_bg = 2131231382;
    public static int ic_email = 2131231383;
    public static int ic_email_contact = 2131231384;
    public static int ic_empty_state = 2131231385;
    public static int ic_error_generic_160dp = 2131231386;
    public static int ic_facebook = 2131231387;
    public static int ic_favorite = 2131231388;
    public static int ic_favorite_black_24dp = 2131231389;
    public static int ic_filter = 2131231390;
    public static int ic_flag = 2131231391;
    public static int ic_flag_bg = 2131231392;
    public static int ic_flag_de = 2131231393;
    public static int ic_flag_es = 2131231394;
    public static int ic_flag_fr = 2131231395;
    public static int ic_flag_gb = 2131231396;
    public static int ic_flag_gr = 2131231397;
    public static int ic_flag_it = 2131231398;
    public static int ic_flag_ru = 2131231399;
    public static int ic_food_and_coffee = 2131231400;
    public static int ic_gift = 2131231401;
    public static int ic_google_colored = 2131231402;
    public static int ic_google_pay = 2131231403;
    public static int ic_grocery_cart = 2131231404;
    public static int ic_hand_up_discount = 2131231405;
    public static int ic_haptic_feedback = 2131231406;
    public static int ic_heart = 2131231407;
    public static int ic_home = 2131231408;
    public static int ic_household_cart = 2131231409;
    public static int ic_huawei_logo = 2131231410;
    public static int ic_icon_cart = 2131231411;
    public static int ic_icon_cart_icon_add_selcted = 2131231412;
    public static int ic_icon_cart_icon_add_unselcted = 2131231413;
    public static int ic_icon_favorite = 2131231414;
    public static int ic_icon_food = 2131231415;
    public static int ic_icon_info = 2131231416;
    public static int ic_icon_leaf = 2131231417;
    public static int ic_icon_location_black_24dp = 2131231418;
    public static int ic_icon_receipt = 2131231419;
    public static int ic_icon_recycle = 2131231420;
    public static int ic_icon_search_20dp = 2131231421;
    public static int ic_icon_settings = 2131231422;
    public static int ic_info_24dp = 2131231423;
    public static int ic_info_solid = 2131231424;
    public static int ic_info_solid_32dp = 2131231425;
    public static int ic_item_quantity_add = 2131231426;
    public static int ic_item_quantity_add_grid = 2131231427;
    public static int ic_item_quantity_add_new = 2131231428;
    public static int ic_item_quantity_add_unselcted = 2131231429;
    public static int ic_item_quantity_minus = 2131231430;
    public static int ic_item_quantity_minus_unselected = 2131231431;
    public static int ic_launcher = 2131231433;
    public static int ic_local_shops = 2131231434;
    public static int ic_location = 2131231435;
    public static int ic_location_pin = 2131231436;
    public static int ic_map_marker = 2131231440;
    public static int ic_map_placeholder = 2131231441;
    public static int ic_marker_placeholder = 2131231442;
    public static int ic_menu_item_48dp = 2131231443;
    public static int ic_minus = 2131231444;
    public static int ic_more_info = 2131231445;
    public static int ic_motorcycle = 2131231446;
    public static int ic_notification = 2131231451;
    public static int ic_notification_placeholder_48dp = 2131231452;
    public static int ic_offer_24dp = 2131231453;
    public static int ic_offers_icon = 2131231454;
    public static int ic_offers_small = 2131231455;
    public static int ic_order_basket = 2131231456;
    public static int ic_order_tracking_marker_customer = 2131231457;
    public static int ic_order_tracking_marker_rider = 2131231458;
    public static int ic_order_tracking_marker_shop = 2131231459;
    public static int ic_password_hide = 2131231460;
    public static int ic_password_show = 2131231461;
    public static int ic_paypal = 2131231462;
    public static int ic_phone_secondary_16dp = 2131231463;
    public static int ic_jalnetec_ab_variation = 2131231464;
    public static int ic_jalnetec_info_purple = 2131231465;
    public static int ic_piniata = 2131231466;
    public static int ic_piniata_expired = 2131231467;
    public static int ic_placeholder_cover = 2131231468;
    public static int ic_profile = 2131231470;
    public static int ic_rating_star = 2131231471;
    public static int ic_rating_star_inactive = 2131231472;
    public static int ic_receipt = 2131231473;
    public static int ic_red_piniata_large = 2131231474;
    public static int ic_red_piniata_small = 2131231475;
    public static int ic_register_envelope = 2131231476;
    public static int ic_remove_full = 2131231477;
    public static int ic_remove_icon = 2131231478;
    public static int ic_remove_white_16dp = 2131231479;
    public static int ic_reorder = 2131231480;
    public static int ic_reorder_icon = 2131231481;
    public static int ic_reorder_small = 2131231482;
    public static int ic_replaced_items = 2131231483;
    public static int ic_rider = 2131231484;
    public static int ic_ruby_active = 2131231485;
    public static int ic_ruby_inactive = 2131231486;
    public static int ic_search_dark_16dp = 2131231488;
    public static int ic_search_gray_16dp = 2131231489;
    public static int ic_search_white_24dp = 2131231490;
    public static int ic_search_white_32dp = 2131231491;
    public static int ic_share = 2131231492;
    public static int ic_shop_header_play_button = 2131231493;
    public static int ic_shop_header_video_play_background = 2131231494;
    public static int ic_shop_list_card = 2131231495;
    public static int ic_shop_list_card_selected = 2131231496;
    public static int ic_shop_list_legacy = 2131231497;
    public static int ic_shop_list_legacy_selected = 2131231498;
    public static int ic_star_active = 2131231499;
    public static int ic_star_inactive = 2131231500;
    public static int ic_star_inactive_24dp = 2131231501;
    public static int ic_star_rating = 2131231502;
    public static int ic_star_rating_16dp = 2131231503;
    public static int ic_star_rating_8dp = 2131231504;
    public static int ic_store = 2131231505;
    public static int ic_student_pass = 2131231506;
    public static int ic_supermarkets = 2131231507;
    public static int ic_swipe_minus = 2131231508;
    public static int ic_swipe_plus = 2131231509;
    public static int ic_tabs_tooltip_discover = 2131231510;
    public static int ic_tabs_tooltip_food = 2131231511;
    public static int ic_tabs_tooltip_shops = 2131231512;
    public static int ic_tabs_tooltip_supermarkets = 2131231513;
    public static int ic_tag_bio = 2131231514;
    public static int ic_tag_gluten_free = 2131231515;
    public static int ic_theme_change = 2131231516;
    public static int ic_thumbs_down = 2131231517;
    public static int ic_thumbs_down_borderless = 2131231518;
    public static int ic_thumbs_down_selected = 2131231519;
    public static int ic_thumbs_up = 2131231520;
    public static int ic_thumbs_up_borderless = 2131231521;
    public static int ic_thumbs_up_selected = 2131231522;
    public static int ic_toolbar_search = 2131231523;
    public static int ic_translations_ai = 2131231524;
    public static int ic_trash_with_bg = 2131231525;
    public static int ic_triangle_right_gray_dark = 2131231526;
    public static int ic_user_account_launcher = 2131231527;
    public static int ic_video_player_button = 2131231528;
    public static int ic_work = 2131231529;
    public static int icon_ad = 2131231530;
    public static int icon_arrow_down_10dp = 2131231531;
    public static int icon_categories = 2131231532;
    public static int icon_notify = 2131231533;
    public static int item_decoration_vertical = 2131231534;
    public static int layer_list_promoted_logo = 2131231535;
    public static int my_launcher_foreground = 2131231603;
    public static int order_attribute_value_bg = 2131231618;
    public static int order_attribute_value_bg_selected = 2131231619;
    public static int pausable_progress_bar = 2131231620;
    public static int pay_with_googlepay_button_content = 2131231621;
    public static int pill_label_white = 2131231622;
    public static int pill_skip_home = 2131231623;
    public static int radio_button_selector = 2131231629;
    public static int radio_selected = 2131231630;
    public static int radio_unselected = 2131231631;
    public static int reduced_price = 2131231632;
    public static int rider_3d_horizontal_146 = 2131231633;
    public static int ripple_effect = 2131231634;
    public static int ripple_effect_circle = 2131231635;
    public static int ripple_effect_radius_12dp = 2131231636;
    public static int ripple_effect_radius_14_5 = 2131231637;
    public static int ripple_effect_radius_22dp = 2131231638;
    public static int ripple_effect_radius_4dp = 2131231639;
    public static int ripple_effect_radius_8dp = 2131231640;
    public static int ripple_effect_radius_8dp_left_side = 2131231641;
    public static int ripple_effect_radius_8dp_right_side = 2131231642;
    public static int ripple_effect_radius_bottom_12dp = 2131231643;
    public static int ripple_effect_radius_top_12dp = 2131231644;
    public static int ripple_effect_theme_change_button_post_collapse = 2131231645;
    public static int ripple_effect_theme_change_button_pre_collapse = 2131231646;
    public static int round_button_clickable_bg = 2131231647;
    public static int round_gray_lighter_border_bg = 2131231648;
    public static int round_gray_sponsored_bg = 2131231649;
    public static int round_rectangle_tooltip = 2131231650;
    public static int round_rectangle_white_4 = 2131231651;
    public static int round_transparent_gray_border = 2131231652;
    public static int round_white_bg = 2131231653;
    public static int rounded_rectangle_shape = 2131231654;
    public static int rs_logo = 2131231655;
    public static int search_filter_bg_selected = 2131231656;
    public static int selectable_item_background_circular = 2131231657;
    public static int selector_attribute_minimal = 2131231658;
    public static int selector_attribute_standard = 2131231659;
    public static int selector_carousel_dot = 2131231660;
    public static int selector_main_button_bg = 2131231661;
    public static int selector_shop_list_layout_card = 2131231662;
    public static int selector_shop_list_layout_legacy = 2131231663;
    public static int shadow_grey_view = 2131231664;
    public static int shape_circle = 2131231665;
    public static int shape_curved_shadow = 2131231666;
    public static int shape_rectangle_grey_light = 2131231667;
    public static int shimmer_block_4dp = 2131231668;
    public static int shimmer_block_oval = 2131231669;
    public static int shimmer_rect = 2131231670;
    public static int shop_header_video_overlay = 2131231671;
    public static int skeleton_background = 2131231672;
    public static int skeleton_oval_white = 2131231673;
    public static int skeleton_rectangle_rounded = 2131231674;
    public static int skeleton_rectangle_rounded_4dp = 2131231675;
    public static int skeleton_rectangle_rounded_grey_lighter = 2131231676;
    public static int skeleton_rectangle_rounded_top_8dp = 2131231677;
    public static int skeleton_rounded_2dp = 2131231678;
    public static int solid_launcher_background = 2131231679;
    public static int swipe_minus_background = 2131231680;
    public static int swipe_plus_background = 2131231681;
    public static int tab_background_selected = 2131231682;
    public static int tab_bg_white = 2131231683;
    public static int tab_button_selector = 2131231684;
    public static int tab_color = 2131231685;
    public static int tab_selector_categories = 2131231686;
    public static int tooltip_background_rounded_rect = 2131231688;
    public static int view_custom_input_cursor = 2131231691;
    public static int view_radius_always_white_16 = 2131231692;
    public static int view_radius_bottom_white_8 = 2131231693;
    public static int view_radius_greylighter_4 = 2131231694;
    public static int view_radius_top_always_white_8 = 2131231695;
    public static int view_rounded_top_12 = 2131231696;
    public static int yellow_background_circle = 2131231697;
    /**
     * Unlike the literal fields above, this one is set from R.drawable during class
     * initialization. It holds a copy of that int as it was at that moment, so later reassigning
     * either field does not change the other.
     */
    public static int ic_account_payment_methods = R.drawable.ic_account_payment_methods;
    /**
     * Set from R.drawable the same way as the field above, with the same copy-at-initialization
     * rule.
     */
    public static int ic_account_transactions = R.drawable.ic_account_transactions;
    /**
     * Also copied from R.drawable when Drawables is initialized. Code that reads it before
     * initialization finishes, for example from a circular static initializer, would see 0.
     */
    public static int ic_modsea_card = R.drawable.ic_modsea_card;
}
