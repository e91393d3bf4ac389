/*
 * Holds a flat table of named int values and has no behaviour of its own: other code reads a value
 * by static field access, such as DimensionResourceIds.spacing_8, and passes the number on. Every
 * field is public, static and not final, so a value is read from the field when the code runs and
 * is not copied into callers when they compile. Any code holding a reference could also overwrite
 * it. The values rise strictly in declaration order, with gaps between some neighbours. The
 * private constructor and the final modifier mean the class is only a holder of static fields.
 */
package gr.bribenor.com.clickdelivery;

/**
 * Declared final, so no subclass can add or hide fields, and it is never instantiated. All state
 * lives in the static fields below, which are set once when the class is initialised and shared by
 * every reader in the process.
 */
public final class DimensionResourceIds {
    /**
     * Every field follows this pattern: public static int with a literal initialiser and no final.
     * A field that is not final is not a constant expression in Java, so none of these can serve
     * as a case label in a switch statement or as an annotation argument. Code that branches on
     * them has to use if/else comparisons instead.
     */
    public static int accepted_order_bottom_sheet_elevation = 2131165265;

    public static int accepted_order_toolbar_elevation = 2131165266;

    public static int action_bar_size = 2131165267;

    public static int action_button_elevation = 2131165268;

    public static int action_button_min_height_material = 2131165269;

    public static int action_button_min_width_material = 2131165270;

    public static int action_header_arrow_size = 2131165271;

    public static int action_header_image_width_max = 2131165272;

    public static int action_header_left_asset_height = 2131165273;

    public static int action_header_left_asset_width = 2131165274;

    public static int actionbar_overlay_elevation = 2131165275;

    public static int activity_horizontal_margin = 2131165276;

    public static int add_to_favorites_button_size = 2131165277;

    public static int addons_text_icon_height = 2131165278;

    public static int addons_text_icon_width = 2131165279;

    public static int address_details_country_code_height = 2131165280;

    public static int address_details_country_code_width = 2131165281;

    public static int address_details_flag_height = 2131165282;

    public static int address_details_flag_width = 2131165283;

    public static int address_list_recycler_view_margin_bottom = 2131165284;

    public static int address_type_icon_size = 2131165285;

    /**
     * The run is not contiguous here. This field holds 2131165286 and the next holds 2131165288,
     * so no value is 2131165287. Code must not find a neighbour by adding or subtracting 1 from a
     * field's value; it should name the field itself.
     */
    public static int address_verification_tooltip_margin_bottom = 2131165286;

    public static int auth_screen_theme_change_button_end_radius = 2131165288;

    public static int auth_screen_theme_change_button_start_radius = 2131165289;

    public static int badge_icon_size = 2131165290;

    public static int banner_logo_height = 2131165291;

    public static int banner_subscription_divider_height = 2131165292;

    public static int banner_subscription_height = 2131165293;

    public static int banner_subscription_v12_value_text_size = 2131165294;

    public static int banner_subscription_v20_asset_width = 2131165295;

    public static int banner_subscription_v20_cta_min_height = 2131165296;

    public static int banner_subscription_v20_cta_min_width = 2131165297;

    public static int banner_subscription_v20_height = 2131165298;

    public static int banner_subscription_value_up_text_size = 2131165299;

    public static int bottom_container_elevation = 2131165300;

    public static int bottom_nav_icon_padding_bottom = 2131165301;

    public static int bottom_nav_icon_padding_top = 2131165302;

    public static int bottom_nav_icon_size = 2131165303;

    /**
     * Another gap: bottom_nav_icon_size is 2131165303 and this field is 2131165308, a jump of 5.
     * Within a run of consecutive values the offsets happen to be 1, but that is not a rule the
     * class keeps.
     */
    public static int button_cart_info_button_height = 2131165308;

    public static int button_cart_info_progress_size = 2131165309;

    public static int button_cart_info_text_size = 2131165310;

    public static int button_cart_info_top_margin = 2131165311;

    public static int button_corner_radius = 2131165312;

    public static int campaign_banners_card_height = 2131165313;

    public static int campaign_banners_card_width = 2131165314;

    public static int campaign_banners_expanded_card_height = 2131165315;

    public static int campaign_banners_expanded_card_width = 2131165316;

    public static int campaign_banners_small_card_height = 2131165317;

    public static int captioned_image_card_image_view_height = 2131165318;

    public static int captioned_image_margin = 2131165319;

    public static int captioned_image_size = 2131165320;

    public static int captioned_image_width = 2131165321;

    public static int card_product_image_container_size = 2131165323;

    public static int card_product_image_container_size_exp = 2131165324;

    public static int card_product_image_container_size_small = 2131165325;

    public static int card_product_image_size = 2131165326;

    public static int card_product_image_size_small = 2131165327;

    public static int card_product_list_height = 2131165328;

    public static int card_product_list_info_layout_height = 2131165329;

    public static int card_product_list_width = 2131165330;

    public static int card_product_v20_cover_image_height = 2131165331;

    public static int card_product_v20_description_height = 2131165332;

    public static int card_product_v20_shop_logo_size = 2131165333;

    public static int card_product_v20_width = 2131165334;

    public static int card_product_v20_width_small = 2131165335;

    public static int card_product_width = 2131165336;

    public static int card_product_width_small = 2131165337;

    public static int carousel_dot_size = 2131165341;

    public static int carousel_dot_spacing = 2131165342;

    public static int carousel_dots_container_width = 2131165343;

    public static int carousel_dots_margin_bottom = 2131165344;

    public static int carousel_dots_padding_horizontal = 2131165345;

    public static int carousel_dots_padding_vertical = 2131165346;

    public static int catalog_search_bottom_padding = 2131165347;

    public static int checkbox_dimen = 2131165348;

    public static int checkout_csr_reminder_small_vertical_spacing = 2131165349;

    public static int checkout_view_address_info_map_height = 2131165350;

    public static int circle_image_border_width_inner = 2131165351;

    public static int circle_image_border_width_outer = 2131165352;

    /**
     * The values jump from 2131165352 (circle_image_border_width_outer) to 2131165406 here.
     * Ordering by value therefore says nothing about how close two fields' numbers are.
     */
    public static int comment_box_height = 2131165406;

    public static int comment_box_padding = 2131165407;

    public static int compact_filters_counter_size = 2131165408;

    public static int compact_filters_padding = 2131165409;

    public static int compact_filters_size = 2131165410;

    public static int compact_quick_add_button_size = 2131165411;

    public static int compact_quick_add_width = 2131165412;

    public static int compact_shop_card_image_height = 2131165413;

    public static int compact_shop_card_title_height = 2131165414;

    public static int compact_shop_card_width = 2131165415;

    public static int cookie_consent_bottom_sheet_cta_margin_top = 2131165423;

    public static int cookie_consent_bottom_sheet_imageview_size = 2131165424;

    public static int corner_radius_default = 2131165425;

    public static int corner_radius_extra_large = 2131165426;

    public static int corner_radius_extra_small = 2131165427;

    public static int corner_radius_large = 2131165428;

    public static int corner_radius_small = 2131165429;

    public static int country_code_list_item_code_width = 2131165430;

    public static int country_code_list_item_flag_height = 2131165431;

    public static int country_code_list_item_flag_width = 2131165432;

    public static int country_code_list_item_top_margin = 2131165433;

    public static int csr_and_reminder_logo_grid_shop_margin_start_control = 2131165434;

    public static int csr_and_reminder_logo_grid_shop_margin_start_variant = 2131165435;

    public static int csr_and_reminder_title_grid_shop_margin_start_control = 2131165436;

    public static int csr_and_reminder_title_grid_shop_margin_start_variant = 2131165437;

    public static int cuisine_height = 2131165438;

    public static int cuisine_width = 2131165439;

    public static int custom_input_view_height = 2131165440;

    public static int custom_simple_toolbar_subtitle_horizontal_margin = 2131165441;

    public static int custom_simple_toolbar_title_horizontal_margin = 2131165442;

    public static int default_actionbar_elevation = 2131165444;

    public static int default_card_elevation = 2131165445;

    public static int default_card_radius = 2131165446;

    public static int default_compact_shop_card_size = 2131165447;

    public static int default_list_item_horizontal_padding = 2131165448;

    public static int default_list_item_padding = 2131165449;

    public static int default_list_item_vertical_padding = 2131165450;

    public static int default_list_product_radius = 2131165451;

    public static int default_list_text_size = 2131165452;

    public static int default_text_size = 2131165453;

    public static int delivery_tiers_cost_bottom_sheet_order_width = 2131165454;

    public static int dialog_corner_radius = 2131165503;

    public static int dialog_padding = 2131165504;

    public static int dialog_padding_horizontal = 2131165505;

    public static int dialog_padding_vertical = 2131165506;

    public static int divider_height = 2131165509;

    public static int divider_thickness = 2131165510;

    public static int dot_divider_margin = 2131165511;

    public static int dot_divider_width = 2131165512;

    public static int drawer_header_profile_image = 2131165513;

    public static int drawer_item_height = 2131165514;

    public static int duplicates_bottom_sheet_space_view_min_height = 2131165515;

    public static int dynamic_banner_asset_width = 2131165516;

    public static int dynamic_banner_height = 2131165517;

    public static int dynamic_banner_min_width = 2131165518;

    public static int dynamic_header_asset_height = 2131165519;

    public static int edit_pin_bottom_sheet_info_top_margin = 2131165520;

    public static int edit_pin_bottom_sheet_submit_top_margin = 2131165521;

    public static int edit_pin_bottom_sheet_title_end_margin = 2131165522;

    public static int edit_pin_padding_end = 2131165523;

    public static int edit_pin_padding_start = 2131165524;

    public static int empty_search_results_animated_asset_size = 2131165525;

    public static int empty_state_dimension = 2131165526;

    public static int empty_state_image_space_top = 2131165527;

    public static int favorite_shops_menu_icon_size = 2131165566;

    public static int favorite_shops_menu_width = 2131165567;

    public static int featured_item_logo_height = 2131165568;

    public static int featured_item_logo_width = 2131165569;

    public static int featured_item_shop_logo_size = 2131165570;

    public static int featured_item_title_height = 2131165571;

    public static int featured_item_triangle_image_size = 2131165572;

    public static int featured_menu_item_height = 2131165573;

    public static int filter_cuisines_list_layout_icon_size = 2131165574;

    public static int filters_counter_size = 2131165575;

    public static int filters_view_elevation = 2131165576;

    public static int filters_view_height = 2131165577;

    public static int filters_view_radius = 2131165578;

    public static int filters_view_width = 2131165579;

    public static int form_margin_vertical = 2131165580;

    public static int generic_big_horizontal_spacing = 2131165581;

    public static int generic_big_spacing = 2131165582;

    public static int generic_big_vertical_spacing = 2131165583;

    public static int generic_extra_big_horizontal_spacing = 2131165584;

    public static int generic_extra_big_spacing = 2131165585;

    public static int generic_extra_big_vertical_spacing = 2131165586;

    public static int generic_extra_small_horizontal_spacing = 2131165587;

    public static int generic_extra_small_spacing = 2131165588;

    public static int generic_extra_small_vertical_spacing = 2131165589;

    public static int generic_horizontal_spacing = 2131165590;

    public static int generic_huge_horizontal_spacing = 2131165591;

    public static int generic_huge_vertical_spacing = 2131165592;

    public static int generic_loader_compact_container = 2131165593;

    public static int generic_loader_compact_size = 2131165594;

    public static int generic_loader_height = 2131165595;

    public static int generic_loader_width = 2131165596;

    public static int generic_medium_horizontal_spacing = 2131165597;

    public static int generic_medium_spacing = 2131165598;

    public static int generic_small_horizontal_spacing = 2131165599;

    public static int generic_small_spacing = 2131165600;

    public static int generic_small_vertical_spacing = 2131165601;

    public static int generic_spacing = 2131165602;

    public static int generic_spacing_48 = 2131165603;

    public static int generic_toolbar_shadow_offset_margin_top = 2131165604;

    public static int generic_vertical_spacing = 2131165605;

    public static int generic_xxsmall_spacing = 2131165606;

    public static int grid_launcher_tile_small_width = 2131165607;

    public static int groceries_bottom_footer = 2131165608;

    public static int groceries_cart_product_dimen = 2131165609;

    public static int groceries_cart_product_dimen_large = 2131165610;

    public static int groceries_categories_quick_add_height = 2131165611;

    public static int groceries_category_grid_item_height = 2131165612;

    public static int groceries_category_grid_item_height_large = 2131165613;

    public static int groceries_category_grid_item_height_small = 2131165614;

    public static int groceries_category_image_height = 2131165615;

    public static int groceries_category_image_width = 2131165616;

    public static int groceries_category_row_height = 2131165617;

    public static int groceries_quick_add_start_end_size = 2131165618;

    public static int groceries_search_quick_add_height = 2131165619;

    public static int groceries_search_quick_add_width = 2131165620;

    public static int header_action_icon_size = 2131165621;

    public static int hero_banner_container_height = 2131165622;

    public static int hero_banner_content_container_height = 2131165623;

    public static int hero_banner_divider_view_height = 2131165624;

    /**
     * This name is in camelCase, unlike most fields, which use lower case with underscores.
     * Callers must use this exact spelling, because Java field names are case sensitive and
     * iconVerticalPadding is not icon_vertical_padding.
     */
    public static int iconVerticalPadding = 2131165632;

    public static int icon_check_size = 2131165633;

    public static int icon_size_big = 2131165634;

    public static int icon_size_extra_extra_small = 2131165635;

    public static int icon_size_extra_small = 2131165636;

    public static int icon_size_huge = 2131165637;

    public static int icon_size_large = 2131165638;

    public static int icon_size_medium = 2131165639;

    public static int icon_size_small = 2131165640;

    public static int image_captioned_image_height = 2131165641;

    public static int image_captioned_image_width = 2131165642;

    public static int image_close_button_size = 2131165643;

    public static int inbox_short_news_image_height = 2131165644;

    public static int inbox_short_news_image_width = 2131165645;

    public static int info_drawer_bottom_sheet_button_top_margin = 2131165646;

    public static int info_drawer_bottom_sheet_image_height = 2131165647;

    public static int info_drawer_bottom_sheet_image_width = 2131165648;

    public static int info_panel_view_shop_logo_size = 2131165649;

    public static int inset_extra_large = 2131165652;

    public static int inset_large = 2131165653;

    public static int inset_medium = 2131165654;

    /**
     * Despite the name, the value is 2131165655 and not 0. Code that wants a zero length must not
     * use this number as an amount directly. It is an opaque value like the rest of the table.
     */
    public static int inset_none = 2131165655;

    public static int inset_small = 2131165656;

    public static int item_groceries_product_desc_height = 2131165657;

    public static int item_groceries_product_dot_textview_height = 2131165658;

    public static int item_reorder_new_choice_height = 2131165659;

    public static int landing_restaurant_list_cover_height = 2131165663;

    public static int language_bottom_sheet_lottie_height = 2131165664;

    public static int language_drawer_flag_size = 2131165665;

    public static int large_card_radius = 2131165666;

    public static int large_line_spacing = 2131165667;

    public static int launcher_address_margin_top = 2131165668;

    public static int launcher_address_margin_top_no_welcome = 2131165669;

    public static int launcher_search_bar_height = 2131165670;

    public static int launcher_welcome_margin_top = 2131165671;

    public static int list_header_bottom_space = 2131165672;

    public static int list_header_top_space = 2131165673;

    public static int list_item_order_completed_image_height = 2131165674;

    public static int list_item_order_completed_image_width = 2131165675;

    public static int list_product_radius = 2131165676;

    public static int login_register_lottie_size = 2131165677;

    /**
     * The largest gap in the table is here: list-related values stop at 2131165677 and this field
     * starts at 2131166026. That is 349 numbers apart, yet the two fields are adjacent in the
     * source.
     */
    public static int map_marker_container_large_height = 2131166026;

    public static int map_marker_container_large_width = 2131166027;

    public static int map_marker_container_small_height = 2131166028;

    public static int map_marker_container_small_width = 2131166029;

    public static int map_marker_image_large_size = 2131166030;

    public static int map_marker_image_small_size = 2131166031;

    public static int map_marker_image_small_top_margin = 2131166032;

    public static int map_preview_address_details_map_view_height = 2131166033;

    public static int map_preview_address_details_pin_indicator_text_margin_bottom = 2131166034;

    public static int map_preview_address_details_pin_indicator_view_margin_bottom = 2131166035;

    public static int map_preview_anchor_view_margin_bottom = 2131166036;

    public static int map_preview_pin_indicator_text_padding_horizontal = 2131166037;

    public static int map_preview_pin_indicator_text_padding_vertical = 2131166038;

    public static int map_preview_takeaway_map_view_height = 2131166039;

    public static int map_preview_takeaway_pin_indicator_text_margin_bottom = 2131166040;

    public static int map_preview_toolbar_title_max_width = 2131166041;

    public static int map_preview_toolbar_view_height = 2131166042;

    public static int max_swipe_width = 2131166080;

    public static int medium_line_spacing = 2131166081;

    public static int menu_item_image_height = 2131166082;

    public static int menu_item_image_height_small = 2131166083;

    public static int menu_item_image_width = 2131166084;

    public static int menu_item_image_width_small = 2131166085;

    public static int menu_item_options_divider_height = 2131166086;

    public static int menu_item_options_row_padding_start = 2131166087;

    public static int mini_map_width = 2131166088;

    public static int minimum_clickable_dimen = 2131166089;

    public static int mobile_verification_country_code_height = 2131166090;

    public static int mobile_verification_country_code_width = 2131166091;

    public static int mobile_verification_country_flag_height = 2131166092;

    public static int mobile_verification_country_flag_width = 2131166093;

    public static int nav_header_icon_last_margin_end = 2131166290;

    public static int nav_header_icon_padding = 2131166291;

    public static int nav_header_icon_size = 2131166292;

    public static int nav_header_icons_spacing = 2131166293;

    public static int nav_max_width = 2131166294;

    /**
     * Another camelCase name, like iconVerticalPadding. A refactor that renames fields to one
     * style has to update every reader, because nothing here aliases the old names.
     */
    public static int normalIconSize = 2131166295;

    public static int notification_badge_view_offset_x = 2131166298;

    public static int notification_badge_view_offset_y = 2131166299;

    public static int notification_badge_view_radius = 2131166300;

    public static int notification_badge_view_width = 2131166301;

    public static int notification_details_header_image_height = 2131166304;

    public static int notification_view_border_width = 2131166316;

    public static int notification_view_button_container = 2131166317;

    public static int notification_view_button_side = 2131166318;

    public static int notification_view_elevation = 2131166319;

    public static int notification_view_height_min = 2131166320;

    public static int notification_view_image_side = 2131166321;

    public static int offers_component_asset_margin_top = 2131166322;

    public static int offers_component_asset_size = 2131166323;

    public static int order_addon_height = 2131166324;

    public static int order_attribute_minimum_height = 2131166325;

    public static int order_attributes_values_height = 2131166326;

    public static int order_attributes_values_start_padding = 2131166327;

    public static int order_icon_size = 2131166328;

    public static int order_list_add_review_height = 2131166329;

    public static int order_lottie_size = 2131166330;

    public static int order_margin_bottom = 2131166331;

    /**
     * The value 2131166332 is an integer identifier like its neighbours, not a coordinate. The
     * same holds for the longitude field that follows (2131166333). Reading either as degrees
     * would give a number far outside any latitude or longitude range.
     */
    public static int order_tracking_map_initial_latitude = 2131166332;

    public static int order_tracking_map_initial_longitude = 2131166333;

    public static int order_tracking_map_padding = 2131166334;

    public static int order_tracking_marker_3d_offset = 2131166335;

    public static int order_tracking_marker_3d_size = 2131166336;

    public static int order_tracking_progress_bottom_container_radius = 2131166337;

    public static int order_tracking_progress_height = 2131166338;

    public static int order_tracking_progress_spacing = 2131166339;

    public static int order_tracking_progress_view_padding_top = 2131166340;

    public static int overlay_subtitle_max_width = 2131166341;

    public static int overlay_toolbar_button_size = 2131166342;

    public static int overlay_toolbar_elevation = 2131166343;

    public static int overlay_toolbar_height = 2131166344;

    public static int overlay_toolbar_shadow_height = 2131166345;

    public static int password_reminder_success_subtitle_margin_top = 2131166346;

    public static int payment_method_button_arrow_size = 2131166347;

    public static int pill_horizontal_spacing = 2131166349;

    public static int pill_icon_margin = 2131166350;

    public static int pill_icon_size = 2131166351;

    public static int pill_radius = 2131166352;

    public static int pill_radius_small = 2131166353;

    public static int pill_skip_home_radius = 2131166354;

    public static int pill_vertical_spacing = 2131166355;

    /**
     * Declaration order follows the numbers, not the names. These fields sit between
     * pill_vertical_spacing (2131166355) and priority_delivery_option_width (2131166381), and
     * their values continue the run from 2131166356 to 2131166364. A new field inserted purely by
     * name could break the rising order the rest of the table keeps.
     */
    public static int jalnetec_banner_lottie_dimen = 2131166356;

    public static int jalnetec_banner_lottie_dimen_expanded = 2131166357;

    public static int jalnetec_bottom_panel_animated_asset_size = 2131166358;

    public static int jalnetec_bottom_panel_remaining_text_margin_start = 2131166359;

    public static int jalnetec_bottom_panel_timer_min_width = 2131166360;

    public static int jalnetec_start_price_text_size_prominent = 2131166361;

    public static int jalnetec_tier_height = 2131166362;

    public static int jalnetec_timer_padding_end = 2131166363;

    public static int jalnetec_view_lottie_image_size = 2131166364;

    public static int priority_delivery_option_width = 2131166381;

    public static int product_attribute_standard_image_height = 2131166382;

    public static int product_attribute_standard_width = 2131166383;

    public static int product_attribute_stroke_width = 2131166384;

    public static int product_comments_bottom_sheet_comment_box_height = 2131166385;

    public static int product_comments_bottom_sheet_comment_box_margin_bottom = 2131166386;

    public static int product_details_back_button_image_dimension = 2131166387;

    public static int product_details_description_view_bottom_space = 2131166388;

    public static int product_details_grid_header_view_gluten_free_margin_start = 2131166389;

    public static int product_details_grid_header_view_product_image_margin_top = 2131166390;

    public static int product_details_grid_header_view_product_image_size = 2131166391;

    public static int product_details_list_header_guide_view_height = 2131166392;

    public static int product_details_list_header_view_product_image_height = 2131166393;

    public static int product_list_item_image_height = 2131166394;

    public static int product_quantity_arrow_size = 2131166395;

    public static int product_quantity_size_default = 2131166396;

    public static int product_quantity_size_large = 2131166397;

    public static int product_quantity_text_height_default = 2131166398;

    public static int product_quantity_text_height_large = 2131166399;

    public static int product_quantity_width_large = 2131166400;

    public static int product_variation_color_size = 2131166401;

    public static int product_variation_image_size = 2131166402;

    public static int product_variation_stroke_width = 2131166403;

    public static int product_variation_view_height = 2131166404;

    public static int product_variation_view_spacing = 2131166405;

    public static int progress_wheel_size = 2131166406;

    public static int promoted_logo_bg_inner_center = 2131166407;

    public static int promoted_logo_bg_inner_padding = 2131166408;

    public static int promoted_logo_image_view_padding = 2131166409;

    public static int quantity_button_width = 2131166410;

    public static int quick_add_bottom_sheet_title_margin = 2131166411;

    public static int recover_password_animation_height = 2131166412;

    public static int register_first_name_input_margin_top = 2131166413;

    public static int reorder_header_height = 2131166414;

    public static int replaced_item_image_size = 2131166415;

    public static int report_view_icon_flag_height = 2131166416;

    public static int report_view_icon_flag_width = 2131166417;

    public static int restaurant_bottom_panel_snack_bottom_margin = 2131166418;

    public static int restaurant_bottom_panel_snack_bottom_margin_small = 2131166419;

    public static int restaurant_info_map_height = 2131166420;

    public static int restaurant_logo = 2131166421;

    public static int restaurant_logo_container_min_height = 2131166422;

    public static int restaurant_logo_image_height = 2131166423;

    public static int restaurant_logo_small = 2131166424;

    public static int restaurant_shortcut_height = 2131166425;

    public static int restaurant_shortcut_logo = 2131166426;

    public static int restaurant_shortcut_width = 2131166427;

    public static int ribbon_image_shop_card_height = 2131166428;

    public static int ribbon_shop_card_height = 2131166429;

    public static int ribbon_shop_card_margin_top = 2131166430;

    public static int ribbon_shop_card_width = 2131166431;

    public static int ribbon_shop_info_height = 2131166432;

    public static int rider_tip_animation_view_height = 2131166433;

    public static int rubies_info_banner_image_height = 2131166434;

    public static int rubies_info_toolbar_height = 2131166435;

    public static int rubies_info_toolbar_info_button_size = 2131166436;

    public static int search_autocomplete_height = 2131166437;

    public static int search_autocomplete_image_size = 2131166438;

    public static int search_autocomplete_image_size_large = 2131166439;

    public static int search_bar_shadow_elevation = 2131166440;

    public static int search_bar_shadow_height = 2131166441;

    public static int search_bar_text_container_width_max = 2131166442;

    public static int search_empty_state_height = 2131166443;

    public static int search_filter_margin = 2131166444;

    public static int search_filters_container_height = 2131166445;

    public static int search_skeleton_autocomplete_header_height = 2131166446;

    public static int search_skeleton_autocomplete_header_width = 2131166447;

    public static int search_skeleton_autocomplete_image_item_size = 2131166448;

    public static int search_skeleton_autocomplete_text_item_height = 2131166449;

    public static int search_skeleton_tab_height = 2131166450;

    public static int search_tab_min_width = 2131166451;

    public static int section_header_tab_item_card_side = 2131166452;

    public static int section_header_tab_item_side = 2131166453;

    public static int section_header_tab_layout_height = 2131166454;

    public static int section_header_tab_layout_width = 2131166455;

    public static int selected_filter_container_height = 2131166456;

    public static int selected_filter_container_padding_vertical = 2131166457;

    public static int selected_filter_container_radius = 2131166458;

    public static int selected_filter_unselect_button_size = 2131166459;

    public static int selection_view_height = 2131166460;

    public static int selection_view_width = 2131166461;

    public static int settings_item_height = 2131166462;

    public static int settings_item_leading_icon_size = 2131166463;

    public static int settings_item_trailing_icon_size = 2131166464;

    public static int shadow_divider_elevation = 2131166465;

    public static int shadow_divider_height = 2131166466;

    /**
     * Like every other field, this holds a large integer (2131166467), not an alpha fraction
     * between 0 and 1. shimmer_highlight_alpha and shimmer_tilt below are the same kind of value.
     */
    public static int shimmer_base_alpha = 2131166467;

    public static int shimmer_block_radius = 2131166468;

    public static int shimmer_highlight_alpha = 2131166469;

    public static int shimmer_tilt = 2131166470;

    public static int shop_card_sponsored_size = 2131166471;

    public static int shop_card_view_text_badge_padding_bottom = 2131166472;

    public static int shop_coupon_selection_logo_size = 2131166473;

    public static int shop_coupon_selection_separator_height = 2131166474;

    public static int shop_cover_image_height = 2131166475;

    public static int shop_delivery_fee_container_height = 2131166476;

    public static int shop_favorite_image_side = 2131166477;

    public static int shop_header_video_decoration_container_margin_end = 2131166478;

    public static int shop_header_video_play_button_background_height = 2131166479;

    public static int shop_header_video_play_button_background_width = 2131166480;

    public static int shop_header_video_play_button_height = 2131166481;

    public static int shop_header_video_play_button_width = 2131166482;

    public static int shop_info_selection_height = 2131166483;

    public static int shop_info_selection_image_size = 2131166484;

    public static int shop_info_selection_spacing_bottom = 2131166485;

    public static int shop_info_selection_spacing_end = 2131166486;

    public static int shop_item_height_min = 2131166487;

    public static int shop_item_logo_size = 2131166488;

    public static int shop_legacy_view_vertical_spacing = 2131166489;

    public static int shop_list_padding_bottom = 2131166490;

    public static int shop_ratings_star_size = 2131166491;

    public static int shop_ratings_vertical_offset = 2131166492;

    public static int shop_ratings_view_container_size = 2131166493;

    public static int shop_reorder_multiple_divider_margin_start = 2131166494;

    public static int shop_reorder_multiple_info_margin_start = 2131166495;

    public static int shop_reorder_multiple_item_height = 2131166496;

    public static int shop_reorder_multiple_item_width = 2131166497;

    public static int shop_shortcut_width = 2131166498;

    public static int shop_simple_min_height = 2131166499;

    public static int shop_toolbar_horizontal_margin = 2131166500;

    public static int shop_toolbar_logo_image_height = 2131166501;

    public static int short_news_title_margin_end = 2131166502;

    public static int side_arrow_right = 2131166503;

    public static int simple_toolbar_height = 2131166504;

    public static int simple_toolbar_height_without_shadow = 2131166505;

    public static int simple_toolbar_under_shadow_margin = 2131166506;

    public static int skeleton_swimlane_height = 2131166507;

    public static int skeleton_swimlane_width = 2131166508;

    public static int small_corner_radius = 2131166509;

    public static int small_header_rubies_icon_size = 2131166510;

    public static int small_line_spacing = 2131166511;

    public static int snack_view_success_animated_asset_height = 2131166512;

    public static int snackbar_card_bottom_margin = 2131166513;

    public static int snackbar_text_bottom_margin = 2131166514;

    public static int snackview_elevation = 2131166515;

    /**
     * These spacing fields are ordered as strings, so spacing_16 (2131166516) comes before
     * spacing_2 (2131166517). The number in a name does not match the value's position. Sorting
     * them numerically by name would not follow their values.
     */
    public static int spacing_16 = 2131166516;

    public static int spacing_2 = 2131166517;

    public static int spacing_24 = 2131166518;

    public static int spacing_32 = 2131166519;

    public static int spacing_4 = 2131166520;

    public static int spacing_8 = 2131166521;

    public static int spacing_normal = 2131166522;

    public static int sponsored_bottom_sheet_image_height = 2131166523;

    public static int sponsored_bottom_sheet_image_width = 2131166524;

    public static int state_lottie_with_text_size = 2131166530;

    public static int static_toolbar_height = 2131166531;

    public static int status_pill_size = 2131166532;

    public static int story_featured_item_logo_size = 2131166533;

    public static int story_featured_item_product_image_max_height = 2131166534;

    public static int story_featured_item_product_image_min_height = 2131166535;

    public static int story_featured_item_shop_name_max_width = 2131166536;

    public static int story_progress_bar_height = 2131166537;

    public static int story_progress_bar_spacing_width = 2131166538;

    public static int student_input_type_bottom_sheet_card_image_height = 2131166539;

    /**
     * The value 2131166540 is not a percentage. Code must not use it as a 0 to 100 ratio in
     * arithmetic; it is read and passed on like every other entry.
     */
    public static int student_landing_cover_image_height_percent = 2131166540;

    public static int student_landing_list_margin_top = 2131166541;

    public static int student_manual_input_card_image_height = 2131166542;

    public static int student_manual_input_margin_bottom = 2131166543;

    public static int sub_info_logos_margin = 2131166544;

    public static int subscription_status_bottom_sheet_padding_bottom = 2131166545;

    public static int subscription_status_bottom_shimmer_height = 2131166546;

    public static int supermarket_card_logo_size = 2131166547;

    public static int swimlane_offer_layout_width = 2131166548;

    public static int tags_size = 2131166549;

    public static int target_progress_view_card_bottom_margin = 2131166550;

    public static int target_progress_view_content_bottom_padding = 2131166551;

    public static int target_progress_view_progress_radius = 2131166552;

    public static int target_progress_view_progress_thickness = 2131166553;

    public static int text_badge_height = 2131166554;

    public static int text_size_extra_large = 2131166555;

    public static int text_size_extra_small = 2131166556;

    public static int text_size_large = 2131166557;

    public static int text_size_medium = 2131166558;

    public static int text_size_small = 2131166559;

    public static int text_toggle_elevation = 2131166560;

    public static int text_toggle_radius = 2131166561;

    public static int text_toggle_size = 2131166562;

    public static int tier_view_icon_side = 2131166563;

    public static int tier_view_vertical_padding = 2131166564;

    public static int tile_dimension = 2131166565;

    public static int tile_margin = 2131166566;

    public static int tile_small_image_size = 2131166567;

    public static int tile_v30_asset_height = 2131166568;

    public static int tile_v30_asset_width = 2131166569;

    public static int tile_v30_view_height = 2131166570;

    public static int tile_vertical_height = 2131166571;

    public static int tile_vertical_height_small = 2131166572;

    public static int tile_view_group_margin_horizontal = 2131166573;

    public static int tile_view_height = 2131166574;

    public static int tile_view_logo_side = 2131166575;

    public static int toolbar_back_button_size = 2131166576;

    public static int toolbar_button_padding = 2131166577;

    public static int toolbar_button_ripple_radius = 2131166578;

    public static int toolbar_button_size = 2131166579;

    public static int toolbar_elevation = 2131166580;

    public static int toolbar_height = 2131166581;

    public static int toolbar_horizontal_margin = 2131166582;

    public static int tooltip_arrow_height = 2131166583;

    public static int tooltip_arrow_width = 2131166584;

    public static int tooltip_description_top_margin = 2131166586;

    public static int tooltip_illustration_height = 2131166588;

    public static int tooltip_illustration_margin_bottom = 2131166589;

    public static int tooltip_illustration_margin_top = 2131166590;

    public static int tooltip_illustration_width = 2131166591;

    public static int tooltip_image_size = 2131166592;

    public static int tooltip_shop_list_toggle_horizontal_spacing = 2131166596;

    public static int tooltip_text_max_width = 2131166597;

    public static int tooltip_v2_container_width = 2131166598;

    public static int tooltip_v2_elevation = 2131166599;

    public static int tooltip_v2_image_height = 2131166600;

    public static int tooltip_v2_indicator_height = 2131166601;

    public static int tooltip_v2_indicator_vertical_offset = 2131166602;

    public static int tooltip_v2_indicator_width = 2131166603;

    public static int tooltip_v2_maps_indicator_height = 2131166604;

    public static int tooltip_v2_maps_indicator_width = 2131166605;

    public static int user_account_bottom_guideline_height = 2131166609;

    public static int user_arrow_size = 2131166610;

    public static int user_profile_toolbar_elevation = 2131166611;

    public static int view_item_price_initial_price_margin_start = 2131166612;

    public static int wrapper_view_asset_size = 2131166613;

    /**
     * The name says zero, but the field holds 2131166614, the largest value in the table. A caller
     * that wants an actual zero has to write 0 itself rather than reading this field.
     */
    public static int zero_dimen = 2131166614;

    /**
     * Private and empty, so no code outside this class can create an instance. Together with the
     * final class, access is only ever through the static fields, for example
     * DimensionResourceIds.toolbar_height.
     */
    private DimensionResourceIds() {
    }
}
