/*
 * Maps readable field names to Android string resource ids, grouped by screen or feature, so other
 * code can refer to a string by field rather than by number. Most fields take a fixed integer
 * literal. The last two copy their value from R.string when the class initialises, so they stay in
 * step with the generated resource table and the literal ones do not. No field is final, so every
 * read sees the current value and any code can reassign it. Because of that, none of them is a
 * constant expression, so they cannot serve as switch case labels.
 */
package gr.bribenor.com.clickdelivery;

/**
 * String resource ids.
 */
public final class StringResources {

  // region Regular strings.

  /**
   * App name.
   */
  public static int app_name = 2131886189;

  /**
   * Declared ahead of the first feature region and named in upper case, but it works like every
   * other field: an int id (2131886080) that only becomes text through a resource lookup such as
   * Resources.getString.
   */
  public static int CHECKOUT_COUPON_ADD_SUBTITLE = 2131886080;

  /**
   * Continue.
   */
  public static int _continue = 2131886082;

  // region about

  /*****************************/
  /** About */
  /*****************************/

  public static int about_title = 2131886116;
  /**
   * Values do not follow declaration order here. about_title, declared first, holds 2131886116,
   * while about_brand holds 2131886111. Code that needs this group in a fixed sequence has to list
   * the fields itself rather than sort them by value.
   */
  public static int about_brand = 2131886111;
  /**
   * about_privacy (2131886114) and about_terms (2131886115) are separate ids, so swapping the two
   * literals would swap which text each caller shows.
   */
  public static int about_privacy = 2131886114;
  public static int about_terms = 2131886115;
  /**
   * about_how_it_works holds 2131886113, between about_faq and about_privacy in value even though
   * it is declared before about_faq.
   */
  public static int about_how_it_works = 2131886113;
  public static int about_faq = 2131886112;
  /**
   * Declared last in the About group, yet its value, 2131886110, is the smallest of the seven.
   */
  public static int about_allergens = 2131886110;

  // endregion

  // region accessibility

  /*****************************/
  /** Accessibility */
  /*****************************/

  public static int accessibility_dropdown = 2131886123;
  /**
   * The show and hide password texts are independent ids, 2131886129 and 2131886124. A toggle has
   * to read the field that matches its current state, because neither value is derived from the
   * other.
   */
  public static int accessibility_show_password = 2131886129;
  /**
   * Counterpart of accessibility_show_password. Changing one literal does not change the other.
   */
  public static int accessibility_hide_password = 2131886124;
  /**
   * Holds 2131886127, between accessibility_more_info (2131886125) and accessibility_search
   * (2131886128) in value despite its place in the list.
   */
  public static int accessibility_play_video = 2131886127;
  /**
   * accessibility_close, 2131886122, is separate from the general close id in the Close region
   * (2131886292), so the spoken label and the visible label can differ.
   */
  public static int accessibility_close = 2131886122;
  /**
   * accessibility_back (2131886119) is a different id from the plain back field (2131886195) and
   * from accessibility_order_tracking_back (2131886126).
   */
  public static int accessibility_back = 2131886119;
  public static int accessibility_more_info = 2131886125;
  /**
   * Declared with the other accessibility labels; its value, 2131886130, is the largest among the
   * ids in this group that start with accessibility_.
   */
  public static int accessibility_thank_you_call_restaurant = 2131886130;
  /**
   * Sits in the accessibility group although its name starts with restaurant_. Placement in a
   * region has no effect on how the field is read; its value, 2131886985, lies among the
   * restaurant ids.
   */
  public static int restaurant_closed_accessibility = 2131886985;
  public static int accessibility_search = 2131886128;
  public static int accessibility_actions = 2131886118;
  /**
   * accessibility_clear and accessibility_clear_text are two distinct ids, 2131886120 and
   * 2131886121, so each names its own text even though the names overlap.
   */
  public static int accessibility_clear = 2131886120;
  public static int accessibility_clear_text = 2131886121;
  /**
   * The bare accessibility field is declared last but holds the lowest value in this group,
   * 2131886117.
   */
  public static int accessibility = 2131886117;

  // endregion

  // region accessibility - order tracking

  /*****************************/
  /** Accessibility - order tracking */
  /*****************************/

  public static int accessibility_order_tracking_back = 2131886126;

  // endregion

  // region account

  /*****************************/
  /** Account */
  /*****************************/

  public static int account_hello = 2131886132;
  /**
   * account_compliance_text (2131886131) is one below account_hello (2131886132) although it is
   * declared after it.
   */
  public static int account_compliance_text = 2131886131;

  // endregion

  // region add to favorites

  /*****************************/
  /** Add to favorites */
  /*****************************/

  public static int add_to_favorites_snack_view = 2131886135;
  /**
   * add_to_favorites_title holds 2131886137 and the subtitle below holds 2131886136. The gap of
   * one is only an observation; nothing in this class depends on it.
   */
  public static int add_to_favorites_title = 2131886137;
  /**
   * Separate from the title id above, so a title and subtitle pair must read both fields.
   */
  public static int add_to_favorites_subtitle = 2131886136;

  // endregion

  // region add_address

  /*****************************/
  /** Add address */
  /*****************************/

  public static int new_address_title = 2131886813;
  /**
   * The general address label, 2131886139, is separate from address_street (2131886177),
   * address_area (2131886140) and the other per-field labels below.
   */
  public static int address = 2131886139;
  /**
   * address_street_no (2131886178) and address_street (2131886177) are distinct ids, so the number
   * label can differ from the street label.
   */
  public static int address_street_no = 2131886178;
  /**
   * Placeholder for the street input, separate from the address_street label, so an input can
   * carry a label id and a placeholder id at once.
   */
  public static int address_street_placeholder = 2131886179;
  public static int address_area_placeholder = 2131886141;
  /**
   * Heading id for the address-type choice; the five label ids that follow are the options listed
   * under it.
   */
  public static int address_type = 2131886182;
  /**
   * In declaration order home, work, friendly place, very friendly place and other hold
   * 2131886165, 2131886168, 2131886164, 2131886167 and 2131886166. Any ordering of these options
   * has to come from how the fields are listed, not from their values.
   */
  public static int address_label_home = 2131886165;
  public static int address_label_work = 2131886168;
  /**
   * address_label_friendly_place and address_label_very_friendly_place are independent ids,
   * 2131886164 and 2131886167; neither is built from the other.
   */
  public static int address_label_friendly_place = 2131886164;
  public static int address_label_very_friendly_place = 2131886167;
  public static int address_label_other = 2131886166;
  /**
   * address_doorbell_hint (2131886158) is distinct from address_details_doorbell (2131886154)
   * declared further down. The hint and the details label for the same field are two separate
   * strings.
   */
  public static int address_doorbell_hint = 2131886158;
  /**
   * Floor hint id 2131886160; the matching details label is address_details_floor, 2131886155.
   */
  public static int address_floor_hint = 2131886160;
  /**
   * Phone hint id 2131886174, separate from both address_phone (2131886173) on the next line and
   * address_details_phone (2131886156).
   */
  public static int address_phone_hint = 2131886174;
  public static int address_phone = 2131886173;
  public static int address_street = 2131886177;
  public static int address_area = 2131886140;
  /**
   * address_city (2131886149) is separate from address_choose_city (2131886148) and
   * address_city_search_hint (2131886150), which sit on either side of it in value.
   */
  public static int address_city = 2131886149;
  public static int address_zip = 2131886184;
  /**
   * Failure message id for saving an address, distinct from the loading failure in the Addresses
   * region (address_error_list_loading_failed, 2131886159).
   */
  public static int address_save_failed = 2131886175;
  public static int address_delivery_information = 2131886152;
  /**
   * address_details_comments holds 2131886153. The hint for address comments is
   * hint_address_comments (2131886581) in the Hint region, a different id.
   */
  public static int address_details_comments = 2131886153;
  public static int address_details_doorbell = 2131886154;
  public static int address_details_floor = 2131886155;
  public static int address_details_phone = 2131886156;
  public static int address_directions = 2131886157;
  /**
   * Named for takeaway but declared in the add-address group. Its value, 2131887149, sits among
   * the takeaway ids rather than the address ones, and address_directions above is a separate id,
   * 2131886157.
   */
  public static int takeaway_directions = 2131887149;
  public static int address_search_placeholder = 2131886176;
  public static int address_confirm = 2131886151;
  public static int address_more_details_later = 2131886172;
  /**
   * edit_pin (2131886441) and the two bottom-sheet ids that follow (2131886443 and 2131886442)
   * form one group of three independent strings.
   */
  public static int edit_pin = 2131886441;
  public static int edit_pin_bottom_sheet_title = 2131886443;
  public static int edit_pin_bottom_sheet_info = 2131886442;
  /**
   * bottom_sheet_remove_address_subtitle (2131886199) and the next field (2131886198) are the two
   * strings of the remove-address sheet. Each is read on its own.
   */
  public static int bottom_sheet_remove_address_subtitle = 2131886199;
  public static int bottom_sheet_remove_address_remove_address_text = 2131886198;
  public static int address_input_bottom_info_title = 2131886161;
  /**
   * address_choose_city (2131886148) and address_choose_area (2131886147) are declared city first,
   * but area holds the lower value.
   */
  public static int address_choose_city = 2131886148;
  public static int address_choose_area = 2131886147;
  /**
   * Search hints for the city and area pickers, 2131886150 and 2131886142, separate from the
   * choose-city and choose-area titles above.
   */
  public static int address_city_search_hint = 2131886150;
  public static int address_area_search_hint = 2131886142;
  /**
   * address_is_not_serving (2131886162) and address_is_serving (2131886163) are a pair of opposite
   * messages. This class holds no flag, so the caller picks one of the two fields.
   */
  public static int address_is_not_serving = 2131886162;
  public static int address_is_serving = 2131886163;
  /**
   * Primary and secondary footer messages are two separate ids, 2131886143 and 2131886144, so a
   * footer showing both reads both fields.
   */
  public static int address_autocomplete_footer_message = 2131886143;
  public static int address_autocomplete_footer_secondary_message = 2131886144;
  /**
   * The no-geolocation tooltip declares its subtitle (2131886180) before its title (2131886181).
   * Each is read on its own field.
   */
  public static int address_tooltip_no_geolocation_subtitle = 2131886180;
  public static int address_tooltip_no_geolocation_title = 2131886181;
  public static int address_map_verification_tip = 2131886169;
  /**
   * address_missing_city_error (2131886170) and address_missing_fields_title (2131886171) are
   * distinct messages for a missing city and for missing fields in general.
   */
  public static int address_missing_city_error = 2131886170;
  public static int address_bottom_sheet_search_address_not_found = 2131886145;
  public static int address_missing_fields_title = 2131886171;
  /**
   * Verification error id 2131886183, distinct from address_map_verification_tip (2131886169)
   * declared a few lines above.
   */
  public static int address_verification_error_text = 2131886183;

  // endregion

  // region address changed slide up

  /*****************************/
  /** Address changed slide up */
  /*****************************/

  public static int address_changed_message = 2131886146;

  // endregion

  // region addresses

  /*****************************/
  /** Addresses */
  /*****************************/

  public static int addresses = 2131886185;
  /**
   * Declared under Addresses despite the address_ prefix; it holds 2131886159, which lies among
   * the add-address ids in value.
   */
  public static int address_error_list_loading_failed = 2131886159;

  /**
   * The delete and edit accessibility labels for an address list item are separate ids, 2131886620
   * and 2131886621.
   */
  public static int list_item_address_delete_address_accessibility = 2131886620;
  public static int list_item_address_edit_address_accessibility = 2131886621;

  // endregion

  // region advertisement

  /*****************************/
  /** Advertisement */
  /*****************************/

  public static int advertisement_accessibility = 2131886186;

  // endregion

  // region all

  /*****************************/
  /** All */
  /*****************************/

  public static int all = 2131886187;

  // endregion

  // region apply

  /*****************************/
  /** Apply */
  /*****************************/

  public static int apply = 2131886191;
  /**
   * apply_filters (2131886192) is distinct from the plain apply id (2131886191), so the bare verb
   * and the filter-specific label can differ.
   */
  public static int apply_filters = 2131886192;
  /**
   * Declared under Apply although it names a coupon title; grouping is by placement only and does
   * not affect the value 2131886194.
   */
  public static int available_user_coupons_title = 2131886194;

  // endregion

  // region asset statements

  /*****************************/
  /** Asset statements */
  /*****************************/

  public static int asset_statements = 2131886193;

  // endregion

  // region back

  /*****************************/
  /** Back */
  /*****************************/

  public static int back = 2131886195;
  /**
   * back_to_order_tracking (2131886196) is separate from back (2131886195) and from
   * accessibility_order_tracking_back (2131886126).
   */
  public static int back_to_order_tracking = 2131886196;

  // endregion

  // region camera unavailable

  /*****************************/
  /** Camera unavailable */
  /*****************************/

  public static int camera_not_found_error_message = 2131886212;

  // endregion

  // region cancel

  /*****************************/
  /** Cancel */
  /*****************************/

  public static int cancel = 2131886213;

  // endregion

  // region cart

  /*****************************/
  /** Cart */
  /*****************************/

  public static int cart_payment_method = 2131886227;
  /**
   * The cart has its own payment labels: cash, Google Pay, credit card and PayPal, at 2131886224,
   * 2131886225, 2131886221 and 2131886226. They are distinct from the payment_with_ ids in the
   * Order region, so changing one set leaves the other untouched.
   */
  public static int cart_pay_with_cash = 2131886224;
  public static int cart_pay_with_google_pay = 2131886225;
  /**
   * cart_select_address (2131886229) is distinct from home_select_address (2131886593) and
   * restaurant_choose_address (2131886983).
   */
  public static int cart_select_address = 2131886229;
  public static int cart_address_comment = 2131886217;
  /**
   * Distance text comes as two ids, one per unit: cart_shop_distance_km (2131886231) and
   * cart_shop_distance_m (2131886232). This class holds no threshold, so whoever formats a
   * distance chooses the field.
   */
  public static int cart_shop_distance_km = 2131886231;
  public static int cart_shop_distance_m = 2131886232;
  /**
   * cart_amount_for_minimum holds 2131886219; the minimum-order texts in the Delivery costs region
   * are separate ids.
   */
  public static int cart_amount_for_minimum = 2131886219;
  public static int cart_send_order = 2131886230;
  /**
   * my_cart (2131886810) and cart (2131886215) are two different strings, and their values are far
   * apart.
   */
  public static int my_cart = 2131886810;
  public static int cart = 2131886215;
  public static int cart_credit_card = 2131886221;
  public static int cart_pay_with_paypal = 2131886226;
  /**
   * The total discount label, 2131886233, is separate from price_without_discount (2131886944) in
   * the Order region.
   */
  public static int cart_total_discount = 2131886233;
  public static int cart_restaurant_not_served = 2131886228;
  /**
   * cart_active_order, 2131886216, is declared after several higher values.
   */
  public static int cart_active_order = 2131886216;
  public static int cart_address_take_away_title = 2131886218;
  public static int cart_analysis = 2131886220;
  /**
   * cart_items_count (2131886222) is an id like the rest; any count filled into its text happens
   * at the lookup that resolves it.
   */
  public static int cart_items_count = 2131886222;
  public static int cart_panel_add_more_button = 2131886223;
  /**
   * cash_only is declared at the end of the Cart group; its value, 2131886234, is the highest in
   * the group.
   */
  public static int cash_only = 2131886234;

  // endregion

  // region catalog search

  /*****************************/
  /** Catalog search */
  /*****************************/

  public static int catalog_search_low_precision_results_header = 2131886235;

  // endregion

  // region closed and no shops

  /*****************************/
  /** Closed and no shops */
  /*****************************/

  public static int closed_and_no_serving_info_text = 2131886296;
  /**
   * closed_and_no_address_info_text (2131886295) and closed_and_no_serving_info_text (2131886296)
   * cover two closed-state variants, chosen by the caller.
   */
  public static int closed_and_no_address_info_text = 2131886295;
  /**
   * Declared in this region, while the other duplicate-order ids live in the Duplicate order
   * bottom sheet region (2131886438 and 2131886436).
   */
  public static int duplicate_order_new_order_title = 2131886437;
  /**
   * chain_closed_and_is_not_serving (2131886236) and chain_is_not_serving (2131886237) are
   * separate texts: one for a closed chain that does not serve the address, one for an open chain
   * that does not.
   */
  public static int chain_closed_and_is_not_serving = 2131886236;
  public static int chain_is_not_serving = 2131886237;

  // endregion

  // region closed shops header

  /*****************************/
  /** Closed shops header */
  /*****************************/

  public static int closed_shops_header_subtitle = 2131886297;

  // endregion

  // region combo products

  /*****************************/
  /** Combo products */
  /*****************************/

  public static int remove_cart_item_bottom_sheet_title = 2131886976;
  /**
   * The remove-cart-item sheet uses two ids: the title above (2131886976) and this subtitle
   * (2131886975). Placement under Combo products does not change how they are read.
   */
  public static int remove_cart_item_bottom_sheet_subtitle = 2131886975;

  // endregion

  // region change address tooltip

  /*****************************/
  /** Change address tooltip */
  /*****************************/

  public static int change_address_tooltip_title = 2131886239;
  /**
   * Subtitle of the change-address tooltip, one below its title's value (2131886239).
   */
  public static int change_address_tooltip_subtitle = 2131886238;

  // endregion

  // region checkout

  /*****************************/
  /** Checkout */
  /*****************************/

  public static int checkout_order_comment = 2131886284;
  /**
   * The map preview has separate indicator texts for delivery (2131886281) and takeaway
   * (2131886283), plus a delivery map label (2131886282).
   */
  public static int checkout_map_preview_delivery_indicator_text = 2131886281;
  public static int checkout_map_preview_delivery_map_label = 2131886282;
  public static int checkout_map_preview_takeaway_indicator_text = 2131886283;
  /**
   * checkout_single_csr_add_message holds 2131886286, distinct from checkout_order_comment
   * (2131886284) above.
   */
  public static int checkout_single_csr_add_message = 2131886286;

  // endregion

  // region choose language

  /*****************************/
  /** Choose language */
  /*****************************/

  public static int choose_language_title = 2131886290;
  /**
   * Description id for the language chooser, paired with choose_language_title (2131886290).
   */
  public static int choose_language_description = 2131886289;

  // endregion

  // region close

  /*****************************/
  /** Close */
  /*****************************/

  public static int close = 2131886292;

  // endregion

  // region comments

  /*****************************/
  /** Comments */
  /*****************************/

  public static int comments_placeholder = 2131886336;

  // endregion

  // region configs

  /*****************************/
  /** Configs */
  /*****************************/

  public static int default_web_client_id = 2131886395;
  /**
   * Ids in the Configs group name configuration strings, not display text. The field yields only
   * the id; the configured text is obtained by resolving it.
   */
  public static int gcm_defaultSenderId = 2131886552;
  /**
   * google_api_key (2131886556) and google_maps_api_key (2131886560) are separate ids, so the two
   * resolve independently.
   */
  public static int google_api_key = 2131886556;
  public static int google_app_id = 2131886557;
  /**
   * google_crash_reporting_api_key holds 2131886558, between google_app_id (2131886557) and
   * google_login (2131886559) in value.
   */
  public static int google_crash_reporting_api_key = 2131886558;
  /**
   * project_id holds 2131886955, far from the google_ ids around it in the declaration.
   */
  public static int project_id = 2131886955;
  public static int google_storage_bucket = 2131886561;
  public static int google_maps_api_key = 2131886560;
  /**
   * Three api-key ids follow with different suffixes: 2131886299, 2131886300 and 2131886301. Each
   * names its own resource, and none is derived from another.
   */
  public static int com_braze_api_key = 2131886299;
  public static int com_braze_api_key_fcm = 2131886300;
  public static int com_braze_api_key_hms = 2131886301;
  /**
   * Holds 2131886305, a sender id resource separate from gcm_defaultSenderId (2131886552) and
   * firebase_sender_id (2131886537).
   */
  public static int com_braze_firebase_cloud_messaging_sender_id = 2131886305;
  /**
   * Declared last in Configs but holds the lowest value of the com_ ids here, 2131886298.
   */
  public static int com_google_firebase_crashlytics_mapping_file_id = 2131886298;

  // endregion

  // region connection

  /*****************************/
  /** Connection */
  /*****************************/

  public static int connection_error = 2131886355;
  /**
   * Description paired with connection_error (2131886355); no_internet_connection (2131886826) in
   * the No region is yet another id.
   */
  public static int connection_error_desc = 2131886356;

  // endregion

  // region cookie consent

  /*****************************/
  /** Cookie consent */
  /*****************************/

  public static int cookie_consent_bottom_sheet_title = 2131886361;
  /**
   * The consent sheet ids (2131886357 to 2131886361) are separate from the settings-screen ids
   * that start at cookie_consent_settings_.
   */
  public static int cookie_consent_bottom_sheet_subtitle = 2131886360;
  public static int cookie_consent_bottom_sheet_settings = 2131886359;
  public static int cookie_consent_bottom_sheet_accept_all = 2131886357;
  /**
   * The accept-required text has its own id, 2131886358, separate from accept-all (2131886357).
   */
  public static int cookie_consent_bottom_sheet_accept_required_clickable = 2131886358;
  public static int cookie_consent_settings_web_view_title = 2131886371;
  /**
   * The settings screen's accept-selections button (2131886362) is distinct from both accept ids
   * on the consent sheet.
   */
  public static int cookie_consent_settings_accept_selections = 2131886362;
  public static int cookie_consent_settings_subtitle = 2131886370;
  /**
   * Each settings option has a name id and an _info id: required 2131886368 and 2131886369,
   * functional 2131886364 and 2131886365, marketing 2131886366 and 2131886367. Adding an option
   * means adding both fields.
   */
  public static int cookie_consent_settings_option_required = 2131886368;
  public static int cookie_consent_settings_option_functional = 2131886364;
  public static int cookie_consent_settings_option_functional_info = 2131886365;
  public static int cookie_consent_settings_option_marketing = 2131886366;
  public static int cookie_consent_settings_option_marketing_info = 2131886367;
  public static int cookie_consent_settings_option_required_info = 2131886369;
  /**
   * More-info link text for the settings screen, 2131886363, separate from each option's _info
   * description.
   */
  public static int cookie_consent_settings_more_info = 2131886363;
  // endregion

  // region country codes filter

  /*****************************/
  /** Country codes filter */
  /*****************************/

  public static int country_codes_title = 2131886374;

  // endregion

  // region coupon

  /*****************************/
  /** Coupon */
  /*****************************/

  public static int coupon = 2131886375;
  /**
   * coupon_added (2131886376) and coupon_removed (2131886381) are opposite confirmation messages,
   * chosen by the caller.
   */
  public static int coupon_added = 2131886376;
  public static int coupon_dialog_title = 2131886377;

  /**
   * coupon_not_available holds 2131886380, and coupon_hint on the next line holds 2131886379.
   */
  public static int coupon_not_available = 2131886380;
  public static int coupon_hint = 2131886379;
  public static int coupon_removed = 2131886381;
  /**
   * Expiration text id for a coupon, separate from rubies_info_coupon_expiration_date (2131887012)
   * in the Rubies region.
   */
  public static int coupon_expiration = 2131886378;

  /**
   * The subscription coupon dialog keeps its own title and subtitle (2131886383 and 2131886382),
   * separate from coupon_dialog_title (2131886377).
   */
  public static int coupon_subscription_dialog_title = 2131886383;
  public static int coupon_subscription_dialog_subtitle = 2131886382;

  // endregion

  // region Credit card

  /*****************************/
  /** Credit card */
  /*****************************/

  public static int credit_card_add = 2131886384;
  /**
   * Adding a card has three distinct failure texts: credit_card_add_error (2131886385),
   * credit_card_add_expired (2131886386) and credit_card_add_fail (2131886387).
   */
  public static int credit_card_add_error = 2131886385;
  public static int credit_card_add_expired = 2131886386;
  public static int credit_card_add_fail = 2131886387;
  /**
   * credit_card_choose (2131886388) and credit_card_user_account_choose (2131886390) are two
   * separate selection titles.
   */
  public static int credit_card_choose = 2131886388;
  /**
   * Empty-list text for cards, 2131886389, separate from paypal_list_no_results (2131886903).
   */
  public static int credit_card_list_no_results = 2131886389;
  public static int credit_card_user_account_choose = 2131886390;

  // endregion

  // region deep link

  /*****************************/
  /** Deep link */
  /*****************************/

  public static int deep_link_unknown_web_uri_title = 2131886391;

  // endregion

  // region delivery costs

  /*****************************/
  /** Delivery costs */
  /*****************************/

  public static int minimum_order = 2131886745;
  /**
   * excluded_from_mov_info holds 2131886458, far from the delivery ids around it in value.
   */
  public static int excluded_from_mov_info = 2131886458;
  /**
   * delivery_cost (2131886396), delivery_cost_changed (2131886397) and delivery_cost_from
   * (2131886398) are three separate texts; zero_delivery_cost (2131887271) is a fourth.
   */
  public static int delivery_cost = 2131886396;
  /**
   * vat_include_message (2131887253) and vat_value (2131887254) are separate ids for the message
   * and for the value text.
   */
  public static int vat_include_message = 2131887253;
  public static int vat_value = 2131887254;
  public static int delivery_cost_changed = 2131886397;
  public static int delivery_cost_from = 2131886398;
  /**
   * minimum_order_from (2131886746) is separate from minimum_order (2131886745) on the first line
   * of this group.
   */
  public static int minimum_order_from = 2131886746;
  public static int additional_tax = 2131886138;
  /**
   * pvc_recycling_tax (2131886956) is separate from additional_tax (2131886138).
   */
  public static int pvc_recycling_tax = 2131886956;
  public static int zero_delivery_cost = 2131887271;
  /**
   * eta holds 2131886457.
   */
  public static int eta = 2131886457;
  /**
   * Each threshold message has a before and an after id: minimum order cost 2131886402 and reached
   * 2131886403, free delivery 2131886400 and reached 2131886401. Nothing here chooses between
   * them.
   */
  public static int delivery_minimum_order_cost_info = 2131886402;
  public static int delivery_minimum_free_delivery_cost_info = 2131886400;
  public static int delivery_minimum_order_cost_reached_info = 2131886403;
  public static int delivery_minimum_free_delivery_cost_reached_info = 2131886401;
  /**
   * delivery_cost_target_info, 2131886399, is the last delivery_ id in this group.
   */
  public static int delivery_cost_target_info = 2131886399;

  // endregion

  // region delivery type selection

  /*****************************/
  /** Delivery type selection */
  /*****************************/

  public static int checkout_delivery_type_bottom_sheet_title = 2131886273;
  /**
   * The delivery-type sheet subtitle, one below its title (2131886273).
   */
  public static int checkout_delivery_type_bottom_sheet_subtitle = 2131886272;

  // endregion

  // region Dev tools

  /*****************************/
  /** Dev Tools */
  /*****************************/

  public static int dev_tools = 2131886409;
  /**
   * The Lottie dev entries have a label (2131886406), a select action (2131886408) and a delete
   * action (2131886407).
   */
  public static int dev_lottie = 2131886406;
  public static int dev_lottie_select = 2131886408;
  public static int dev_lottie_delete = 2131886407;
  /**
   * dev_environment holds 2131886405, the lowest dev_ value, although it is declared last.
   */
  public static int dev_environment = 2131886405;

  // endregion

  // region details

  /*****************************/
  /** Details */
  /*****************************/

  public static int detailed_rating = 2131886404;

  // endregion

  // region device

  /*****************************/
  /** Device */
  /*****************************/

  public static int device_settings = 2131886410;

  // endregion

  // region discover tab

  /*****************************/
  /** Discover tab */
  /*****************************/

  public static int discover_tab = 2131886411;

  // endregion

  // region drawer

  /*****************************/
  /** Drawer */
  /*****************************/

  public static int drawer_ratings = 2131886430;
  /**
   * Each drawer entry has its own id. drawer_addresses (2131886412) is separate from the addresses
   * title (2131886185).
   */
  public static int drawer_addresses = 2131886412;
  /**
   * drawer_do_you_own_a_store (2131886416) is text; url_do_you_own_a_store (2131887189) in the
   * Static URL region is a separate id.
   */
  public static int drawer_do_you_own_a_store = 2131886416;
  public static int drawer_payment_methods = 2131886427;
  public static int drawer_notification_center = 2131886423;
  public static int drawer_contact = 2131886413;
  /**
   * drawer_join_company (2131886419) and drawer_join_company_as_rider (2131886420) are separate
   * entries.
   */
  public static int drawer_join_company = 2131886419;
  public static int drawer_join_company_as_rider = 2131886420;
  public static int drawer_cookies = 2131886415;
  /**
   * The haptic feedback entry label (2131886418) is separate from the two state texts at the end
   * of this group.
   */
  public static int drawer_haptic_feedback = 2131886418;
  public static int drawer_favorites = 2131886417;
  public static int drawer_orders = 2131886426;
  public static int drawer_personal_data = 2131886428;
  public static int drawer_profile = 2131886429;
  /**
   * drawer_toolbar_title (2131886432) and drawer_user_name_placeholder (2131886433) are
   * independent of the entry labels.
   */
  public static int drawer_toolbar_title = 2131886432;
  public static int drawer_user_name_placeholder = 2131886433;
  /**
   * drawer_version holds 2131886434, the highest drawer_ value here.
   */
  public static int drawer_version = 2131886434;
  /**
   * drawer_order_comment_title (2131886425) and drawer_order_comment_placeholder (2131886424) are
   * declared title first but have descending values.
   */
  public static int drawer_order_comment_title = 2131886425;
  public static int drawer_order_comment_placeholder = 2131886424;
  /**
   * haptics_settings_enabled (2131886579) and haptics_settings_disabled (2131886578) are opposite
   * state texts; the caller reads the one matching the current setting.
   */
  public static int haptics_settings_enabled = 2131886579;
  public static int haptics_settings_disabled = 2131886578;

  // endregion

  // region drawer contact us

  /*****************************/
  /** Drawer contact us */
  /*****************************/

  public static int drawer_contact_us = 2131886414;
  /**
   * Each way of communication has its own id: call (2131887260), email (2131887261) and live chat
   * (2131887262).
   */
  public static int ways_of_communication_call = 2131887260;
  public static int ways_of_communication_email = 2131887261;
  public static int ways_of_communication_live_chat = 2131887262;
  /**
   * ways_of_communication_store_call_btn (2131887264) and ways_of_communication_store_call
   * (2131887263) are separate: a button label and its accompanying text.
   */
  public static int ways_of_communication_store_call_btn = 2131887264;
  public static int ways_of_communication_store_call = 2131887263;

  // endregion

  // region Duplicate order bottom sheet

  /*****************************/
  /** Duplicate order bottom sheet */
  /*****************************/

  public static int duplicate_order_subtitle_time_of_order = 2131886438;
  /**
   * duplicate_order_new_order_cta (2131886436) is declared here with the time-of-order subtitle
   * (2131886438); the related title (2131886437) sits in the Closed and no shops region.
   */
  public static int duplicate_order_new_order_cta = 2131886436;

  // endregion

  // region edenred

  /*****************************/
  /** Edenred */
  /*****************************/

  public static int edenred_badge_text = 2131886439;

  // endregion

  // region error

  /*****************************/
  /** Error */
  /*****************************/

  public static int generic_error = 2131886553;
  /**
   * geolocation_failure_message (2131886555) is separate from generic_error (2131886553) and
   * generic_failure (2131886554).
   */
  public static int geolocation_failure_message = 2131886555;
  public static int generic_failure = 2131886554;
  /**
   * The Facebook, Google and Huawei login failures have their own ids (2131886450, 2131886451 and
   * 2131886452). error_login_failure (2131886454), in its own region, is a fourth, general one.
   */
  public static int error_fb_login_failure = 2131886450;
  public static int error_google_login_failure = 2131886451;
  public static int error_huawei_login_failure = 2131886452;
  /**
   * offer_price_calculation_failed (2131886839) is declared among the errors but sits among the
   * offer ids in value.
   */
  public static int offer_price_calculation_failed = 2131886839;

  // endregion

  // region error login

  /*****************************/
  /** Error login */
  /*****************************/

  public static int error_login_failure = 2131886454;

  // endregion

  // region extra options

  /*****************************/
  /** Extra options */
  /*****************************/

  public static int new_choice = 2131886814;

  // endregion

  // region Facebook

  /*****************************/
  /** Facebook */
  /*****************************/

  public static int facebook_app_id = 2131886517;
  /**
   * facebook_login (2131886519) is the display label. facebook_app_id (2131886517),
   * facebook_app_token (2131886518) and fb_login_protocol_scheme (2131886524) are configuration
   * resources read the same way.
   */
  public static int facebook_login = 2131886519;
  public static int facebook_app_token = 2131886518;
  public static int fb_login_protocol_scheme = 2131886524;

  // endregion

  // region fan deals

  /*****************************/
  /** Fan deals */
  /*****************************/

  public static int initial_review_title = 2131886602;

  // endregion

  // region fan pages

  /*****************************/
  /** Fan pages */
  /*****************************/

  public static int play_all = 2131886934;
  /**
   * plus_x (2131886936) and plus_products (2131886935) are separate texts.
   */
  public static int plus_x = 2131886936;
  public static int plus_products = 2131886935;
  /**
   * see_all (2131887040) is separate from filters_see_all (2131886533) and filters_food_see_all
   * (2131886531).
   */
  public static int see_all = 2131887040;

  // endregion

  // region favorites

  /*****************************/
  /** Favorites */
  /*****************************/

  public static int user_favorites_add = 2131887199;

  // endregion

  // region filters

  /*****************************/
  /** Filters */
  /*****************************/

  public static int filters_clear_all = 2131886526;
  /**
   * filters_clear_all (2131886526) and filters_clear_filter (2131886527) distinguish clearing
   * every filter from clearing one.
   */
  public static int filters_clear_filter = 2131886527;
  public static int filters_search_placeholder = 2131886532;
  /**
   * filters_see_all (2131886533) and filters_see_all_selected (2131886534) are two variants; the
   * caller chooses by whether a selection exists.
   */
  public static int filters_see_all = 2131886533;
  public static int filters_see_all_selected = 2131886534;
  public static int filters_cuisine = 2131886528;
  /**
   * The cuisine filter has a general label (2131886528) and a food-specific one (2131886529).
   */
  public static int filters_cuisine_food = 2131886529;
  public static int filters_food_see_all = 2131886531;
  /**
   * The food filter's search placeholder, 2131886530, separate from filters_search_placeholder
   * (2131886532).
   */
  public static int filters_food_search_placeholder = 2131886530;

  // endregion

  // region finish

  /*****************************/
  /** Finish */
  /*****************************/

  public static int rating_comments_send = 2131886965;
  /**
   * The low and success outcomes each have a title and a description: low 2131886967 and
   * 2131886966, success 2131886970 and 2131886969.
   */
  public static int rating_low_title = 2131886967;
  public static int rating_low_description = 2131886966;
  public static int rating_success_title = 2131886970;
  public static int rating_success_description = 2131886969;

  // endregion

  // region firebase

  /*****************************/
  /** Firebase */
  /*****************************/

  public static int firebase_sender_id = 2131886537;

  // endregion

  // region food

  /*****************************/
  /** Food */
  /*****************************/

  public static int food_tab = 2131886542;

  // endregion

  // region food label

  /*****************************/
  /** Food label */
  /*****************************/

  public static int food_label = 2131886538;
  /**
   * The food label dialog uses three separate texts: 2131886539, 2131886541 and 2131886540.
   */
  public static int food_label_dialog_contact_efood = 2131886539;
  public static int food_label_dialog_efet_info = 2131886541;
  public static int food_label_dialog_description = 2131886540;

  // endregion

  // region form

  /*****************************/
  /** Form */
  /*****************************/

  public static int form_label_password = 2131886549;
  /**
   * The form labels for first name, last name and email, 2131886547, 2131886548 and 2131886546,
   * are separate from the hint ids in the Hint region.
   */
  public static int form_label_first_name = 2131886547;
  public static int form_label_last_name = 2131886548;
  public static int form_label_email = 2131886546;
  /**
   * form_action_login (2131886543) and form_action_register (2131886544) are separate from
   * home_login_register (2131886591) and drawer_login_register (2131886422).
   */
  public static int form_action_login = 2131886543;
  public static int form_action_register = 2131886544;
  public static int form_forgot_password = 2131886545;

  // endregion

  // region general

  /*****************************/
  /** General */
  /*****************************/

  public static int yes = 2131887270;
  /**
   * yes holds 2131887270 and no holds 2131886825. Their values are far apart.
   */
  public static int no = 2131886825;
  public static int ok = 2131886842;
  /**
   * success (2131887126) and failure (2131886520) are a generic pair, separate from generic_error
   * and generic_failure.
   */
  public static int success = 2131887126;
  public static int failure = 2131886520;
  public static int retry = 2131887006;
  public static int add = 2131886134;
  public static int edit = 2131886440;
  public static int actions = 2131886133;
  public static int time = 2131887173;
  public static int price = 2131886943;
  /**
   * final_price (2131886535) is separate from price (2131886943) and from menu_item_price
   * (2131886737).
   */
  public static int final_price = 2131886535;

  // endregion

  // region google

  /*****************************/
  /** Google */
  /*****************************/

  public static int google_login = 2131886559;

  // endregion

  // region Google Pay

  /*****************************/
  /** Google Pay */
  /*****************************/

  public static int pay_with_googlepay_button_content_description = 2131886891;

  // endregion

  // region groceries categories

  /*****************************/
  /** Groceries categories */
  /*****************************/

  public static int groceries_categories_title_new = 2131886563;
  /**
   * groceries_categories_title_new (2131886563) and groceries_categories_title (2131886562) are
   * two variants of the same title; picking one is left to the caller.
   */
  public static int groceries_categories_title = 2131886562;

  // endregion

  // region groceries product details

  /*****************************/
  /** Groceries product details */
  /*****************************/

  public static int groceries_product_share_image_view = 2131886569;
  /**
   * The add-to-cart and edit-quantity texts are separate ids (2131886564 and 2131886566).
   */
  public static int groceries_product_details_add_product_to_cart = 2131886564;
  public static int groceries_product_details_edit_product_quantity = 2131886566;
  public static int groceries_product_details_description_title = 2131886565;
  /**
   * The maximum-quantity info has a plain variant (2131886567) and an offer variant (2131886568).
   */
  public static int groceries_product_details_maximum_quantity_info = 2131886567;
  public static int groceries_product_details_maximum_quantity_info_offer = 2131886568;
  /**
   * Each product tag has its own id: household cart 2131886574, gluten free 2131886573, bio
   * 2131886572, reduced price 2131886575 and sponsored 2131886576.
   */
  public static int groceries_tag_household_cart = 2131886574;
  public static int groceries_tag_gluten_free = 2131886573;
  public static int groceries_tag_bio = 2131886572;
  public static int groceries_tag_reduced_price = 2131886575;
  public static int groceries_tag_sponsored = 2131886576;
  /**
   * Quick-add accessibility labels for adding and removing one item, 2131886570 and 2131886571.
   */
  public static int groceries_quick_add_add_one_item_accessibility = 2131886570;
  public static int groceries_quick_add_remove_one_item_accessibility = 2131886571;

  // endregion

  // region grocery

  /*****************************/
  /** Grocery */
  /*****************************/

  public static int supermarkets_no_results_description = 2131887130;
  /**
   * supermarkets_tab holds 2131887131, one above supermarkets_no_results_description.
   */
  public static int supermarkets_tab = 2131887131;

  // endregion

  // region gtm

  /*****************************/
  /** Gtm */
  /*****************************/

  public static int gtm_container_id = 2131886577;
  /**
   * Declared in the Gtm region although it shares the tag_ prefix of the Tags group that follows.
   * Its value, 2131887141, falls inside that group's range.
   */
  public static int tag_promoted_shop = 2131887141;

  // endregion

  // region tags

  /*****************************/
  /** Tags */
  /*****************************/

  public static int tag_button_cart_info_view = 2131887134;
  /**
   * The tag_ ids from 2131887134 to 2131887143 are string resource ids like the rest of this
   * class.
   */
  public static int tag_explore_category_tab_layout = 2131887135;
  public static int tag_groceries_categories_shortcut_layout = 2131887136;
  public static int tag_groceries_consent_layout = 2131887137;
  public static int tag_groceries_product_layout = 2131887138;
  public static int tag_launcher_address_tooltip_anchor = 2131887139;
  public static int tag_launcher_address_tooltip_anchor_sticky_header = 2131887140;
  public static int tag_shop_profile_change_delivery_method_text_view = 2131887142;
  /**
   * tag_stories_progress_view is the highest tag_ value here, 2131887143.
   */
  public static int tag_stories_progress_view = 2131887143;

  // endregion

  // region hint

  /*****************************/
  /** Hint */
  /*****************************/

  public static int hint_address_comments = 2131886581;
  /**
   * Old-password and new-password hints are separate ids (2131886583 and 2131886582), and both
   * differ from hint_password (2131886584).
   */
  public static int hint_new_password = 2131886582;
  public static int hint_old_password = 2131886583;
  public static int hint_password = 2131886584;
  /**
   * hint_search_region holds 2131886585, the highest hint_ value.
   */
  public static int hint_search_region = 2131886585;

  // endregion

  // region home

  /*****************************/
  /** Home */
  /*****************************/

  public static int home_select_address = 2131886593;
  /**
   * home_no_address (2131886592) and home_select_address (2131886593) are alternatives; the caller
   * picks by whether an address exists.
   */
  public static int home_no_address = 2131886592;
  public static int home_address_add = 2131886586;
  /**
   * Text for delivery without a chosen address, 2131886587, separate from home_no_address.
   */
  public static int home_delivery_without_selected_address = 2131886587;
  public static int home_welcome_message_anonymous = 2131886595;
  /**
   * The compliance info has a title (2131886589), a description (2131886588) and a separate
   * compliance text (2131886590).
   */
  public static int home_log_in_compliance_info_title = 2131886589;
  public static int home_log_in_compliance_info_description = 2131886588;
  public static int home_log_in_compliance_text = 2131886590;
  public static int home_login_register = 2131886591;
  /**
   * home_skip_login (2131886594) and home_login_register (2131886591) are the two choices offered
   * on the home screen's login prompt.
   */
  public static int home_skip_login = 2131886594;

  // endregion

  // region initial address info fragment

  /*****************************/
  /** Initial address info fragment */
  /*****************************/

  public static int initial_address_info_subtitle = 2131886601;

  // endregion

  // region Huawei

  /*****************************/
  /** Huawei */
  /*****************************/

  public static int huawei_login = 2131886596;

  // endregion

  // region inbox

  /*****************************/
  /** Notification Center */
  /*****************************/

  public static int inbox_title = 2131886599;

  /**
   * The empty-state title and subtitle, 2131886446 and 2131886445, are separate from inbox_title
   * (2131886599).
   */
  public static int empty_inbox_title = 2131886446;
  public static int empty_inbox_subtitle = 2131886445;

  // endregion

  // region items

  /*****************************/
  /** Items */
  /*****************************/

  public static int replaced_items_title = 2131886980;
  /**
   * order_items_unavailable_title (2131886862) is separate from replaced_items_title (2131886980)
   * and unavailable_items_title (2131887184).
   */
  public static int order_items_unavailable_title = 2131886862;

  // endregion

  // region language and settings

  /*****************************/
  /** Language and settings */
  /*****************************/

  public static int language_greek = 2131886613;
  /**
   * Most languages have a plain id and an _ai id with adjacent values, for example french
   * 2131886609 and french_ai 2131886610. Each is read from its own field.
   */
  public static int language_french = 2131886609;
  public static int language_french_ai = 2131886610;
  /**
   * language_english (2131886608) has no _ai partner in this group.
   */
  public static int language_english = 2131886608;
  public static int language_italian = 2131886614;
  public static int language_italian_ai = 2131886615;
  public static int language_bulgarian = 2131886606;
  public static int language_bulgarian_ai = 2131886607;
  public static int language_russian = 2131886616;
  public static int language_russian_ai = 2131886617;
  public static int language_spanish = 2131886618;
  public static int language_spanish_ai = 2131886619;
  /**
   * German is declared with the _ai id first (2131886612) and the plain id second (2131886611),
   * the reverse of the other pairs.
   */
  public static int language_german_ai = 2131886612;
  public static int language_german = 2131886611;

  /**
   * translators_downloading holds 2131887182, far above the language ids.
   */
  public static int translators_downloading = 2131887182;

  public static int drawer_language_and_settings = 2131886421;
  /**
   * drawer_selected_language (2131886431) and settings_selected_language (2131887042) are separate
   * texts for the same information.
   */
  public static int drawer_selected_language = 2131886431;
  public static int settings_selected_language = 2131887042;

  // endregion

  // region location

  /*****************************/
  /** Location */
  /*****************************/

  public static int find_location = 2131886536;

  // endregion

  // region login register

  /*****************************/
  /** Account */
  /*****************************/

  public static int drawer_login_register = 2131886422;

  /**
   * login_info_panel (2131886625) and register (2131886974) are unrelated in value although
   * declared together.
   */
  public static int login_info_panel = 2131886625;
  public static int register = 2131886974;

  /**
   * welcome_register holds 2131887269.
   */
  public static int welcome_register = 2131887269;

  // endregion

  // region map

  /*****************************/
  /** Map */
  /*****************************/

  public static int map_address_convert_failed = 2131886700;
  /**
   * map_2d (2131886698) and map_3d (2131886699) are a pair of mode labels; this class does not
   * hold the current mode.
   */
  public static int map_2d = 2131886698;
  public static int map_3d = 2131886699;

  // endregion

  // region menu

  /*****************************/
  /** Menu */
  /*****************************/

  public static int menu_submit = 2131886743;
  /**
   * menu_favorite (2131886723) is a general label. menu_favorite_add (2131886724) and
   * menu_favorite_remove (2131886725) are the two opposite actions.
   */
  public static int menu_favorite = 2131886723;
  public static int menu_favorite_add = 2131886724;
  public static int menu_favorite_remove = 2131886725;

  // endregion

  // region menu item

  /*****************************/
  /** Menu item */
  /*****************************/

  public static int menu_item_required_option_label = 2131886739;
  /**
   * Required and optional option labels, 2131886739 and 2131886736, are chosen per option by the
   * caller.
   */
  public static int menu_item_optional_option_label = 2131886736;
  public static int menu_item_not_available_choice = 2131886734;
  public static int menu_item_comments = 2131886730;
  /**
   * The collapsed comment has a title for existing text (2131886729) and a separate one for an
   * empty comment (2131886728).
   */
  public static int menu_item_collapsed_comment_title = 2131886729;
  public static int menu_item_collapsed_comment_empty_title = 2131886728;
  public static int menu_item_additional_information = 2131886726;
  public static int menu_item_additional_information_hint = 2131886727;
  public static int menu_item_price = 2131886737;
  /**
   * The closed-restaurant title (2131886741) and body (2131886740) are separate ids, and both
   * differ from restaurant_closed (2131886984).
   */
  public static int menu_item_restaurant_closed_title = 2131886741;
  public static int menu_item_restaurant_closed = 2131886740;
  /**
   * menu_item_error_loading_failed (2131886731) and menu_item_error_loading_price_failed
   * (2131886732) separate a failed item load from a failed price load.
   */
  public static int menu_item_error_loading_failed = 2131886731;
  public static int menu_item_show_more = 2131886742;
  public static int menu_item_report = 2131886738;
  public static int menu_item_learn_more = 2131886733;
  public static int menu_item_nutritional_info = 2131886735;
  public static int menu_item_error_loading_price_failed = 2131886732;
  /**
   * Declared in the menu item group but starts with list_item_; its value, 2131886622, lies among
   * the other list_item_ ids.
   */
  public static int list_item_menu_category_header_category_information_accessibility = 2131886622;

  // endregion

  // region mov fee bottom sheet

  /*****************************/
  /** Mov fee bottom sheet */
  /*****************************/

  public static int small_order_fee_bottom_sheet_title = 2131887071;
  /**
   * The small-order-fee sheet uses separate ids for title, text, both buttons, order total,
   * payment total and description, from 2131887065 to 2131887071.
   */
  public static int small_order_fee_bottom_sheet_text = 2131887070;
  /**
   * The add button (2131887065) and pay button (2131887066) are separate.
   */
  public static int small_order_fee_bottom_sheet_button_add = 2131887065;
  public static int small_order_fee_bottom_sheet_button_pay = 2131887066;
  public static int small_order_fee_bottom_sheet_order_total = 2131887068;
  public static int small_order_fee_bottom_sheet_payment_total = 2131887069;
  public static int small_order_fee_bottom_sheet_description = 2131887067;
  /**
   * The info sheet has its own title and subtitle (2131887073 and 2131887072), apart from the main
   * sheet.
   */
  public static int small_order_fee_info_bottom_sheet_title = 2131887073;
  public static int small_order_fee_info_bottom_sheet_subtitle = 2131887072;

  // endregion

  // region my offers

  /*****************************/
  /** My offers */
  /*****************************/

  public static int offers = 2131886841;
  /**
   * offer (2131886838) and offers (2131886841) are separate singular and plural texts; this class
   * does no pluralisation.
   */
  public static int offer = 2131886838;
  public static int offer_tier_choose = 2131886840;
  /**
   * from_uppercase (2131886551) is separate from the lower-case from variants such as
   * delivery_cost_from.
   */
  public static int from_uppercase = 2131886551;

  // endregion

  // region new offer

  /*****************************/
  /** New offer */
  /*****************************/

  public static int new_rating = 2131886816;
  /**
   * new_variation holds 2131886817, one above new_rating (2131886816).
   */
  public static int new_variation = 2131886817;

  // endregion

  // region newly added messages sheet

  /*****************************/
  /** Newly added messages sheet */
  /*****************************/

  public static int new_messages_header_title = 2131886815;
  /**
   * previous_messages_header_title (2131886938) pairs with new_messages_header_title (2131886815)
   * for the two sections of the messages sheet.
   */
  public static int previous_messages_header_title = 2131886938;

  // endregion

  // region no

  /*****************************/
  /** No */
  /*****************************/

  public static int no_internet_connection = 2131886826;
  /**
   * no_results (2131886827) and no_search_results (2131886828) are separate, and many screens
   * carry their own no-results id as well.
   */
  public static int no_results = 2131886827;
  public static int no_search_results = 2131886828;

  // endregion

  // region night mode with system default selection

  /*****************************/
  /** Night mode with system default selection */
  /*****************************/

  public static int night_mode_setting_current_theme = 2131886818;
  /**
   * Theme settings have a title (2131886824), a subtitle (2131886822) and one id per choice: light
   * 2131886820, night 2131886821, high contrast 2131886819 and system default 2131886823.
   */
  public static int night_mode_settings_title = 2131886824;
  public static int night_mode_settings_light_mode = 2131886820;
  public static int night_mode_settings_night_mode = 2131886821;
  public static int night_mode_settings_subtitle = 2131886822;
  public static int night_mode_settings_high_contrast_mode = 2131886819;
  /**
   * system default is one of the four choices; the id of the currently applied theme text is
   * night_mode_setting_current_theme (2131886818).
   */
  public static int night_mode_settings_system_default = 2131886823;

  // endregion

  // region not available

  /*****************************/
  /** Not available */
  /*****************************/

  public static int not_available = 2131886829;
  /**
   * temporarily_not_available (2131887155) is separate from not_available (2131886829).
   */
  public static int temporarily_not_available = 2131887155;
  /**
   * show_closed_shops holds 2131887062.
   */
  public static int show_closed_shops = 2131887062;

  // endregion

  // region notification channel

  /*****************************/
  /** Notification channel */
  /*****************************/

  public static int channel_general_name = 2131886241;
  /**
   * The notification channels come in name and description pairs. In each pair the description id
   * is one below the name id: general 2131886241 and 2131886240, regular 2131886837 and
   * 2131886836, high 2131886833 and 2131886832, low 2131886835 and 2131886834.
   */
  public static int channel_general_description = 2131886240;
  public static int notification_channel_regular_name = 2131886837;
  public static int notification_channel_regular_description = 2131886836;
  /**
   * The high and low channel pairs are declared after regular but hold lower values.
   */
  public static int notification_channel_high_name = 2131886833;
  public static int notification_channel_high_description = 2131886832;
  public static int notification_channel_low_name = 2131886835;
  public static int notification_channel_low_description = 2131886834;

  // endregion

  // region order

  /*****************************/
  /** Order */
  /*****************************/

  public static int price_without_discount = 2131886944;
  /**
   * net_value (2131886812) and price_without_discount (2131886944) are separate amount labels.
   */
  public static int net_value = 2131886812;
  /**
   * Order summaries have their own payment ids (payment_with_), separate from the cart_pay_with_
   * ids. For example cash is 2131886893 here and 2131886224 in the cart.
   */
  public static int payment_with_cash = 2131886893;
  /**
   * Cash on a POS has a base text (2131886894), a not-supported text (2131886895) and a longer
   * not-supported text (2131886896).
   */
  public static int payment_with_cash_pos = 2131886894;
  public static int payment_with_cash_pos_not_supported = 2131886895;
  public static int payment_with_cash_pos_not_supported_long = 2131886896;
  public static int payment_with_credit_card = 2131886897;
  public static int payment_with_paypal = 2131886899;
  public static int payment_with_google_pay = 2131886898;
  /**
   * Accepted-order titles differ by fulfilment: delivery 2131886844, take-away 2131886845.
   */
  public static int order_accepted_title_delivery = 2131886844;
  public static int order_accepted_title_take_away = 2131886845;
  /**
   * order_id_info holds 2131886861.
   */
  public static int order_id_info = 2131886861;

  /**
   * The cancelled status has a title (2131886867), a subtitle (2131886866) and a back button text
   * (2131886865).
   */
  public static int order_status_cancelled_title = 2131886867;
  public static int order_status_cancelled_subtitle = 2131886866;
  public static int order_status_cancelled_button_back = 2131886865;

  // endregion

  // region order completed

  /*****************************/
  /** Order completed */
  /*****************************/

  public static int order_ccmpleted_open_map = 2131886846;
  /**
   * order_completed_accepted_time holds 2131886847, one above the open-map id declared just before
   * it.
   */
  public static int order_completed_accepted_time = 2131886847;
  public static int order_completed_business = 2131886848;
  /**
   * Calling and contacting the brand are separate ids (2131886849 and 2131886851), with their own
   * subtitles for brand and store.
   */
  public static int order_completed_call_brand = 2131886849;
  public static int order_completed_chat = 2131886850;
  public static int order_completed_contact_brand = 2131886851;
  public static int order_completed_contact_brand_subtitle = 2131886852;
  public static int order_completed_contact_store_subtitle = 2131886853;
  public static int order_completed_coupon_code = 2131886854;
  public static int order_completed_distance = 2131886855;
  public static int order_completed_donation = 2131886856;
  /**
   * The delivery time-slot title holds 2131886857; no takeaway variant appears in this group.
   */
  public static int order_completed_time_slot_title_delivery = 2131886857;
  /**
   * The confirmation's payment-method and total-amount titles are separate ids (2131886858 and
   * 2131886859).
   */
  public static int order_confirmation_basic_info_payment_method_title = 2131886858;
  public static int order_confirmation_basic_info_total_amount_title = 2131886859;

  // endregion

  // region order tracking

  /*****************************/
  /** Order tracking */
  /*****************************/

  public static int order_tracking_map_refocus = 2131886874;

  // endregion

  // region Order status pending

  /*****************************/
  /** Order status pending */
  /*****************************/

  public static int order_status_pending_title = 2131886870;
  /**
   * The pending status has a general title (2131886870), a title with the _od suffix (2131886868)
   * and a subtitle (2131886869).
   */
  public static int order_status_pending_od_title = 2131886868;
  public static int order_status_pending_subtitle = 2131886869;

  /**
   * Timeout subtitle id, 2131886871, declared with the pending status ids.
   */
  public static int order_status_timeout_subtitle = 2131886871;

  // endregion

  // region order utils

  /*****************************/
  /** Order Utils */
  /*****************************/

  public static int order_extra_item_option_delete_accessibility = 2131886860;

  // endregion

  // region ordering

  /*****************************/
  /** Ordering */
  /*****************************/

  public static int order = 2131886843;

  // endregion

  // region own delivery type review

  /*****************************/
  /** Own delivery type review */
  /*****************************/

  public static int own_delivery_speed_review_description = 2131886876;
  /**
   * own_delivery_review_title (2131886875) and own_delivery_speed_review_description (2131886876)
   * are separate texts.
   */
  public static int own_delivery_review_title = 2131886875;

  // endregion

  // region pass change

  /*****************************/
  /** Password */
  /*****************************/

  public static int password_change_success = 2131886878;
  /**
   * A successful password change has a title (2131886879), a message (2131886878) and a thanks
   * text (2131886880).
   */
  public static int password_change_success_title = 2131886879;
  public static int password_change_thanks = 2131886880;
  public static int password_change = 2131886877;
  /**
   * profile_pass_change (2131886954) is separate from password_change (2131886877).
   */
  public static int profile_pass_change = 2131886954;

  // endregion

  // region password reminder

  /*****************************/
  /** Password Reminder */
  /*****************************/

  public static int email_not_valid = 2131886444;

  /**
   * The reminder has an info label, an invalid-email text, a success title and description, and an
   * error text (2131886881 to 2131886885).
   */
  public static int password_reminder_info_label = 2131886882;
  /**
   * password_reminder_invalid_email (2131886883) is separate from the general email_not_valid
   * (2131886444).
   */
  public static int password_reminder_invalid_email = 2131886883;
  public static int password_reminder_success_title = 2131886885;
  public static int password_reminder_success_description = 2131886884;
  public static int password_reminder_error = 2131886881;

  // endregion

  // region payment bottom sheet

  /*****************************/
  /** Payment Bottom Sheet */
  /*****************************/

  public static int payment_bottom_sheet_tip_selection_prompt_info = 2131886892;

  // endregion

  // region Paypal

  /*****************************/
  /** Paypal */
  /*****************************/

  public static int restaurant_details_paypal = 2131886992;
  /**
   * paypal_user_account_choose (2131886908) and paypal_account_choose (2131886900) are two
   * separate selection titles.
   */
  public static int paypal_user_account_choose = 2131886908;
  public static int paypal_account_choose = 2131886900;
  public static int paypal_add_account = 2131886901;
  /**
   * The save prompt has a description (2131886906), an accept (2131886904) and a deny (2131886905)
   * text, plus a title (2131886907).
   */
  public static int paypal_save_card_description = 2131886906;
  public static int paypal_save_card_accept = 2131886904;
  public static int paypal_save_card_deny = 2131886905;
  /**
   * The empty-list text (2131886903) and the load-failure text (2131886902) are separate.
   */
  public static int paypal_list_no_results = 2131886903;
  public static int paypal_list_load_failed = 2131886902;
  public static int paypal_save_paypal_title = 2131886907;

  // endregion

  // region perseus

  /*****************************/
  /** Perseus */
  /*****************************/

  public static int perseus_global_event_id = 2131886911;
  /**
   * perseus_brand, perseus_country and perseus_uaid (2131886909, 2131886910 and 2131886912) are
   * resolved like the other ids.
   */
  public static int perseus_brand = 2131886909;
  public static int perseus_country = 2131886910;
  public static int perseus_uaid = 2131886912;

  // endregion

  // region phone verification

  /*****************************/
  /** Phone verification */
  /*****************************/

  public static int phone_verification_title = 2131886915;
  /**
   * phone_verification_description holds 2131886914, below the title declared above it.
   */
  public static int phone_verification_description = 2131886914;
  /**
   * phone_save_title holds 2131886913.
   */
  public static int phone_save_title = 2131886913;

  // endregion

  // region jalnetec

  /*****************************/
  /** Jalnetec string resource ids */
  /*****************************/

  public static int jalnetec_title = 2131886931;
  /**
   * jalnetec_confirmation_text, jalnetec_continue and jalnetec_description hold 2131886917,
   * 2131886918 and 2131886919.
   */
  public static int jalnetec_confirmation_text = 2131886917;
  public static int jalnetec_continue = 2131886918;
  public static int jalnetec_description = 2131886919;
  public static int jalnetec_info_description = 2131886923;
  /**
   * jalnetec_time_left holds 2131886930, one below jalnetec_title.
   */
  public static int jalnetec_time_left = 2131886930;
  /**
   * The tier texts are separate ids: start price 2131886929, final price 2131886925, prominent
   * final price 2131886926, reached description 2131886928 and reached alert 2131886927.
   */
  public static int jalnetec_tier_start_price_text = 2131886929;
  public static int jalnetec_tier_final_price_text = 2131886925;
  public static int jalnetec_tier_prominent_final_price_text = 2131886926;
  public static int jalnetec_tier_reached_description = 2131886928;
  public static int jalnetec_tier_reached_alert_message = 2131886927;
  /**
   * The no-tier-reached description (2131886924) and the final-tier-reached description
   * (2131886922) are separate outcomes, chosen by the caller.
   */
  public static int jalnetec_no_tier_reached_description = 2131886924;
  public static int jalnetec_final_tier_reached_description = 2131886922;
  public static int jalnetec_accept_failed = 2131886916;
  /**
   * jalnetec_expired_title (2131886921) and jalnetec_expired_description (2131886920) are read as
   * a pair.
   */
  public static int jalnetec_expired_title = 2131886921;
  public static int jalnetec_expired_description = 2131886920;

  // endregion

  // region previous orders

  /*****************************/
  /** Previous orders */
  /*****************************/

  public static int previous_orders = 2131886941;
  /**
   * The quantity-product text has a general id (2131886940) and a single-order id (2131886942).
   */
  public static int previous_order_quantity_product = 2131886940;
  public static int previous_single_order_quantity_product = 2131886942;
  public static int previous_order_more_details = 2131886939;
  /**
   * reorder_previous_order (2131886978) is separate from reorder_title (2131886979) and
   * item_reorder_title (2131886604).
   */
  public static int reorder_previous_order = 2131886978;

  // endregion

  // region Product accessibility

  /*****************************/
  /** Product details quantity accessibility */
  /*****************************/

  public static int product_details_gluten_free_tag_accessibility = 2131886946;
  /**
   * The plus and minus quantity buttons have separate labels, 2131886948 and 2131886947.
   */
  public static int product_details_plus_quantity_button_accessibility = 2131886948;
  public static int product_details_minus_quantity_button_accessibility = 2131886947;
  public static int product_details_quantity_accessibility = 2131886949;
  /**
   * product_details_quantity_accessibility (2131886949) and
   * product_details_quantity_announce_accessibility (2131886950) are separate texts for the same
   * quantity.
   */
  public static int product_details_quantity_announce_accessibility = 2131886950;
  /**
   * Tier checked (2131886951) and unchecked (2131886952) are opposite state labels, chosen by the
   * caller.
   */
  public static int product_details_tier_checked_accessibility = 2131886951;
  public static int product_details_tier_unchecked_accessibility = 2131886952;
  public static int product_image_accessibility = 2131886953;
  /**
   * product_add_comment_accessibility holds 2131886945, the lowest product_ value here.
   */
  public static int product_add_comment_accessibility = 2131886945;

  // endregion

  // region rate us

  /*****************************/
  /** Rate us */
  /*****************************/

  public static int rate_us_title = 2131886963;
  /**
   * The rate-us prompt has a description (2131886960) and three choices: accept 2131886959, never
   * 2131886962 and later 2131886961.
   */
  public static int rate_us_description = 2131886960;
  public static int rate_us_accept = 2131886959;
  public static int rate_us_never = 2131886962;
  public static int rate_us_later = 2131886961;

  // endregion

  // region rating

  /*****************************/
  /** Rating */
  /*****************************/

  public static int rating = 2131886964;
  /**
   * rating_perfect (2131886968) is separate from the low and success rating texts in the Finish
   * region.
   */
  public static int rating_perfect = 2131886968;
  public static int rating_write_your_comment_hint = 2131886972;
  /**
   * rating_tell_us_more (2131886971) and rating_write_your_comment_hint (2131886972) are separate
   * prompt and hint texts.
   */
  public static int rating_tell_us_more = 2131886971;
  /**
   * order_rating_ratings_title (2131886863) and order_rating_reviews_title (2131886864) are
   * separate titles.
   */
  public static int order_rating_ratings_title = 2131886863;
  public static int order_rating_reviews_title = 2131886864;

  // endregion

  // region reorder order view

  /*****************************/
  /** Reorder order view */
  /*****************************/

  public static int item_reorder_title = 2131886604;
  /**
   * item_reorder_subtitle (2131886603) and item_reorder_title (2131886604) belong to one item;
   * reorder_title and reorder_empty_state belong to the view.
   */
  public static int item_reorder_subtitle = 2131886603;
  public static int reorder_title = 2131886979;
  /**
   * The reorder empty state, 2131886977, is read when there is nothing to reorder.
   */
  public static int reorder_empty_state = 2131886977;

  // endregion

  // region ratings

  /*****************************/
  /** Ratings */
  /*****************************/

  public static int ratings_no_results = 2131886973;

  // endregion

  // region restaurant

  /*****************************/
  /** Restaurant */
  /*****************************/

  public static int restaurant_closed = 2131886984;
  /**
   * restaurant_info holds 2131886996.
   */
  public static int restaurant_info = 2131886996;
  public static int restaurant_address = 2131886982;
  public static int restaurant_schedule = 2131887000;
  public static int restaurant_about = 2131886981;
  public static int restaurant_cuisines = 2131886986;
  /**
   * The restaurant details texts for delivery cost, payment methods, credit card, cash and no
   * vouchers use ids 2131886987 to 2131886991. PayPal's id, restaurant_details_paypal
   * (2131886992), sits in the Paypal region.
   */
  public static int restaurant_details_delivery_cost = 2131886989;
  public static int restaurant_details_payment_methods = 2131886991;
  public static int restaurant_details_credit_card = 2131886988;
  public static int restaurant_details_cash = 2131886987;
  public static int restaurant_details_no_vouchers = 2131886990;
  public static int restaurant_search_categories = 2131887001;
  public static int restaurant_choose_address = 2131886983;
  /**
   * restaurant_filters (2131886994) and restaurant_filters_drawer_title (2131886995) are separate
   * labels.
   */
  public static int restaurant_filters = 2131886994;
  /**
   * Holds 2131886997; the name refers to alcohol and a missing date of birth.
   */
  public static int restaurant_no_alcohol_missing_dob = 2131886997;
  public static int restaurant_filters_drawer_title = 2131886995;
  public static int restaurant_favorite_accessibility = 2131886993;
  /**
   * restaurant_rating_accessibility (2131886998) and restaurant_rating_num (2131886999) are
   * separate texts for the same rating.
   */
  public static int restaurant_rating_accessibility = 2131886998;
  public static int restaurant_rating_num = 2131886999;
  /**
   * restaurant_search_no_results (2131887002) and restaurants_no_results_description (2131887005)
   * are different no-results texts.
   */
  public static int restaurant_search_no_results = 2131887002;
  public static int restaurants_no_results_description = 2131887005;
  public static int restaurants_change_address = 2131887003;
  public static int restaurants_header_promoted = 2131887004;
  /**
   * The two list-item header ids, 2131886623 and 2131886624, differ by card and simple list
   * styles.
   */
  public static int list_item_restaurant_section_header_card_list_view = 2131886623;
  public static int list_item_restaurant_section_header_simple_list_view = 2131886624;

  // endregion

  // region rubies

  /*****************************/
  /** Rubies */
  /*****************************/

  public static int rubies_info_title = 2131887015;
  /**
   * rubies_info_subtitle holds 2131887014, one below its title.
   */
  public static int rubies_info_subtitle = 2131887014;
  public static int rubies_info_coupon_expiration_date = 2131887012;
  public static int rubies_info_empty_state_text = 2131887013;
  /**
   * rubies_info_toolbar_info_button_accessibility holds 2131887016, the highest rubies_ value.
   */
  public static int rubies_info_toolbar_info_button_accessibility = 2131887016;
  /**
   * The additional-info screen has a toolbar title (2131887011) and two sections, collect and
   * redeem, each with its own title and subtitle.
   */
  public static int rubies_additional_info_toolbar_title = 2131887011;
  public static int rubies_additional_info_collect_rubies_title = 2131887008;
  public static int rubies_additional_info_collect_rubies_subtitle = 2131887007;
  public static int rubies_additional_info_redeem_coupons_title = 2131887010;
  public static int rubies_additional_info_redeem_coupons_subtitle = 2131887009;

  // endregion

  // region save

  /*****************************/
  /** Save */
  /*****************************/

  public static int save = 2131887018;
  /**
   * save_tip (2131887019) and save_tip_snack_message (2131887020) are separate from the plain save
   * id (2131887018).
   */
  public static int save_tip = 2131887019;
  public static int save_tip_snack_message = 2131887020;

  // endregion

  // region sca web view

  /*****************************/
  /** CreditCardAuthentication */
  /*****************************/

  public static int sca_web_view_toolbar_title = 2131887021;

  // endregion

  // region search

  /*****************************/
  /** Search */
  /*****************************/

  public static int search = 2131887022;
  /**
   * search_code_hint holds 2131887028.
   */
  public static int search_code_hint = 2131887028;
  /**
   * The restaurant search lists have separate titles: suggestion 2131887035, popular 2131887032
   * and recent 2131887033. search_restaurant_searching_for (2131887034) is another separate text.
   */
  public static int search_restaurant_suggestion_title = 2131887035;
  public static int search_restaurant_popular_title = 2131887032;
  public static int search_restaurant_recent_title = 2131887033;
  public static int search_restaurant_searching_for = 2131887034;

  // endregion

  // region search accessibility

  /*****************************/
  /** SearchView accessibility label */
  /*****************************/

  public static int search_accessibility_back_autocomplete = 2131887025;
  /**
   * The back and clear autocomplete labels hold 2131887025 and 2131887027.
   */
  public static int search_accessibility_clear_autocomplete = 2131887027;
  /**
   * The autocomplete results announcement has a normal id (2131887023) and a _fault id
   * (2131887024).
   */
  public static int search_accessibility_autocomplete_results = 2131887023;
  public static int search_accessibility_autocomplete_results_fault = 2131887024;
  /**
   * search_accessibility_category_name holds 2131887026.
   */
  public static int search_accessibility_category_name = 2131887026;

  // endregion

  // region Searchable container view

  /*****************************/
  /** Searchable container view */
  /*****************************/

  public static int search_crd_title = 2131887030;
  /**
   * search_crd_description (2131887029) pairs with search_crd_title (2131887030).
   */
  public static int search_crd_description = 2131887029;

  // endregion

  // region search terms

  /*****************************/
  /** Search terms */
  /*****************************/

  public static int search_terms_collapsed_view_title = 2131887036;

  // endregion

  // region shop attribute rating

  /*****************************/
  /** Shop attribute rating */
  /*****************************/

  public static int shop_attribute_rating_percentage = 2131887044;

  // endregion

  // region shop header

  /*****************************/
  /** Shop Header */
  /*****************************/

  public static int shop_header_delivery_cost = 2131887045;

  // endregion

  // region shop info

  /*****************************/
  /** Shop info */
  /*****************************/

  public static int shop_info_selection_title = 2131887048;
  /**
   * The shop info selection has a title (2131887048), a details tab (2131887046) and a ratings tab
   * (2131887047).
   */
  public static int shop_info_selection_details = 2131887046;
  public static int shop_info_selection_ratings = 2131887047;

  // endregion

  // region shop list filters

  /*****************************/
  /** Shop list filters */
  /*****************************/

  public static int shop_list_filters_change = 2131887049;
  /**
   * shop_list_filters_no_results (2131887050) is separate from the other no-results ids.
   */
  public static int shop_list_filters_no_results = 2131887050;

  // endregion

  // region shop profile

  /*****************************/
  /** Shop Profile */
  /*****************************/

  public static int shop_profile_change_delivery_method_tooltip = 2131887051;
  /**
   * shop_profile_video_header_decoration_text holds 2131887052.
   */
  public static int shop_profile_video_header_decoration_text = 2131887052;
  /**
   * share_shop (2131887043) is display text; url_shop_share (2131887191) in the Static URL region
   * is a separate id.
   */
  public static int share_shop = 2131887043;

  // endregion

  // region shop ratings

  /*****************************/
  /** Shop rating */
  /*****************************/

  public static int shop_ratings_hide_older_ratings = 2131887054;
  /**
   * shop_ratings_hide_older_ratings (2131887054) and shop_ratings_show_older_ratings (2131887058)
   * are opposite toggle labels.
   */
  public static int shop_ratings_show_older_ratings = 2131887058;
  public static int shop_ratings_base_on = 2131887053;
  /**
   * The review attributes title and subtitle hold 2131887056 and 2131887055.
   */
  public static int shop_ratings_review_attributes_title = 2131887056;
  public static int shop_ratings_review_attributes_subtitle = 2131887055;
  public static int shop_ratings_review_last_order = 2131887057;

  // endregion

  // region shops tab

  /*****************************/
  /** Shops tab */
  /*****************************/

  public static int shops_no_results_description = 2131887059;

  // endregion

  // region shops

  /*****************************/
  /** Shops */
  /*****************************/

  public static int shops_tab = 2131887060;

  // endregion

  // region show all categories

  /*****************************/
  /** Show all categories */
  /*****************************/

  public static int show_all_categories = 2131887061;

  // endregion

  // region sms

  /*****************************/
  /** SMS */
  /*****************************/

  public static int sms_code_description = 2131887074;
  /**
   * Resending has a button text (2131887078) and a description (2131887079).
   */
  public static int sms_resend_code = 2131887078;
  public static int sms_resend_description = 2131887079;
  /**
   * sms_confirm_title (2131887076) and sms_reconfirm_title (2131887077) are separate titles for a
   * first confirmation and a repeated one.
   */
  public static int sms_confirm_title = 2131887076;
  /**
   * sms_confirm_error (2131887075) and sms_wrong_code (2131887080) separate a general confirm
   * error from an incorrect code.
   */
  public static int sms_confirm_error = 2131887075;
  public static int sms_wrong_code = 2131887080;
  public static int sms_reconfirm_title = 2131887077;

  // endregion

  // region static url

  /*****************************/
  /** Static URL's Region */
  /*****************************/

  public static int static_subscription_tos = 2131887085;
  /**
   * Every id in this group names a string resource, not an address. The URL text only exists after
   * the id is resolved.
   */
  public static int static_subscription_faq = 2131887084;
  /**
   * The about, how-it-works, faq, allergens, privacy and terms URLs (2131887086 to 2131887091) are
   * separate from the About link labels (2131886110 to 2131886116).
   */
  public static int static_url_about_us = 2131887086;
  public static int static_url_how_it_works = 2131887089;
  public static int static_url_faq = 2131887088;
  public static int static_url_allergens_information = 2131887087;
  public static int static_url_privacy_policy = 2131887090;
  public static int static_url_terms = 2131887091;
  /**
   * The url_ ids from 2131887186 to 2131887191 are declared in this same group.
   */
  public static int url_become_a_rider = 2131887186;
  public static int url_cookies_policy = 2131887187;
  public static int url_csr_donate = 2131887188;
  public static int url_do_you_own_a_store = 2131887189;
  public static int url_join_company = 2131887190;
  public static int url_shop_share = 2131887191;

  // endregion

  // region store takeaway cart drawer

  /*****************************/
  /** Store Takeaway cart drawer */
  /*****************************/

  public static int stored_cart_drawer_title = 2131887097;
  /**
   * The stored-cart drawer has a title (2131887097), a description (2131887094), main and
   * secondary buttons (2131887095 and 2131887096) and a snack message (2131887098).
   */
  public static int stored_cart_drawer_description = 2131887094;
  public static int stored_cart_drawer_main_button = 2131887095;
  public static int stored_cart_drawer_secondary_button = 2131887096;
  public static int stored_cart_snack_message = 2131887098;

  // endregion

  // region student input selection type bottom sheet

  /*****************************/
  /** Student input selection type bottom sheet */
  /*****************************/

  public static int student_input_type_bottom_sheet_title = 2131887101;
  /**
   * The two input choices, manual (2131887100) and camera (2131887099), sit under a title
   * (2131887101).
   */
  public static int student_input_type_bottom_sheet_manual_selection = 2131887100;
  public static int student_input_type_bottom_sheet_camera_selection = 2131887099;

  // endregion

  // region student manual input

  /*****************************/
  /** Student manual input */
  /*****************************/

  public static int student_manual_input_title = 2131887107;
  /**
   * The manual input screen uses a title (2131887107), a subtitle (2131887106) and a card number
   * hint (2131887105).
   */
  public static int student_manual_input_subtitle = 2131887106;
  public static int student_manual_input_card_number_hint = 2131887105;

  // endregion

  // region student remove pass

  /*****************************/
  /** Student remove pass */
  /*****************************/

  public static int student_remove_pass = 2131887108;

  // endregion

  // region student remove pass bottom sheet

  /*****************************/
  /** Student remove pass bottom sheet */
  /*****************************/

  public static int student_remove_pass_bottom_sheet_subtitle = 2131887111;
  /**
   * The remove-pass sheet has a subtitle, an accept and a deny text (2131887111, 2131887109 and
   * 2131887110), separate from student_remove_pass (2131887108).
   */
  public static int student_remove_pass_bottom_sheet_accept = 2131887109;
  public static int student_remove_pass_bottom_sheet_deny = 2131887110;

  // endregion

  // region student landing

  /*****************************/
  /** Student Landing */
  /*****************************/

  public static int student_landing_snack_message = 2131887103;
  /**
   * student_landing_terms (2131887104) and student_landing_proceed_button (2131887102) are
   * separate from the snack message (2131887103).
   */
  public static int student_landing_terms = 2131887104;
  public static int student_landing_proceed_button = 2131887102;

  // endregion

  // region subscription cancel confirmation

  /*****************************/
  /** Subscription cancel confirmation*/
  /*****************************/

  public static int subscription_cancel_confirmation_title = 2131887115;
  /**
   * The cancel confirmation uses title, subtitle, accept and decline ids from 2131887112 to
   * 2131887115.
   */
  public static int subscription_cancel_confirmation_subtitle = 2131887114;
  public static int subscription_cancel_confirmation_accept_button = 2131887112;
  public static int subscription_cancel_confirmation_decline_button = 2131887113;

  // endregion

  // region subscription cancel submit

  /*****************************/
  /** Subscription cancel submit*/
  /*****************************/

  public static int subscription_cancel_submit_title = 2131887119;
  /**
   * The cancel submit screen adds a comments hint (2131887116) to its title, subtitle and cta.
   */
  public static int subscription_cancel_submit_subtitle = 2131887118;
  public static int subscription_cancel_submit_cta = 2131887117;
  public static int subscription_cancel_submit_comments_hint = 2131887116;

  // endregion

  // region subscription cancel submit success

  /*****************************/
  /** Subscription cancel submit success*/
  /*****************************/

  public static int subscription_cancel_success_title = 2131887122;
  /**
   * The success screen has a title (2131887122), a subtitle (2131887121) and a cta button
   * (2131887120).
   */
  public static int subscription_cancel_success_subtitle = 2131887121;
  public static int subscription_cancel_success_cta_button = 2131887120;

  // endregion

  // region subscription error

  /*****************************/
  /** Subscription error*/
  /*****************************/

  public static int subscription_error_title = 2131887123;

  // endregion

  // region subscription plan update success

  /*****************************/
  /** Subscription plan update success*/
  /*****************************/

  public static int subscription_plan_update_success_cta_button = 2131887124;

  // endregion

  // region subscription success

  /*****************************/
  /** Subscription success*/
  /*****************************/

  public static int subscription_success_cta = 2131887125;

  // endregion

  // region suggested restaurants view

  /*****************************/
  /** Suggested restaurants view */
  /*****************************/

  public static int suggested_restaurants_view = 2131887127;

  // endregion

  // region takeaway

  /*****************************/
  /** Takeaway */
  /*****************************/

  public static int take_away = 2131887147;

  // endregion

  // region takeaway offers bottom sheet

  /*****************************/
  /** Takeaway Offers bottom sheet */
  /*****************************/

  public static int takeaway_offers = 2131887150;
  /**
   * takeaway_offers_subtitle (2131887153) and takeaway_offers_bottom_sheet_subtitle (2131887151)
   * are separate subtitles.
   */
  public static int takeaway_offers_subtitle = 2131887153;
  /**
   * take_away_address_title holds 2131887148 and is separate from cart_address_take_away_title
   * (2131886218).
   */
  public static int take_away_address_title = 2131887148;
  public static int takeaway_offers_bottom_sheet_title = 2131887152;
  public static int takeaway_offers_bottom_sheet_subtitle = 2131887151;

  // endregion

  // region terms and conditions acknowledgement message

  /*****************************/
  /** Terms and conditions acknowledgement message */
  /*****************************/

  public static int terms_n_conditions_acknowledgement_message = 2131887156;

  // endregion

  // region thank you pills

  /*****************************/
  /** Thank you pills */
  /*****************************/

  public static int thankyou_pill_donate_title = 2131887162;
  /**
   * The three pill titles are donate (2131887162), contact (2131887161) and order details
   * (2131887163).
   */
  public static int thankyou_pill_contact_title = 2131887161;
  public static int thankyou_pill_order_details_title = 2131887163;

  // endregion

  // region thank you tooltip

  /*****************************/
  /** Thank you tooltip */
  /*****************************/

  public static int thankyou_tooltip_marketplace = 2131887168;
  /**
   * Four tooltip kinds appear twice, once plain and once as a drawer: marketplace, none, own
   * delivery and takeaway. The plain ids are 2131887168 to 2131887171; the drawer ids are
   * 2131887164 to 2131887167 in the same order. Each is read from its own field.
   */
  public static int thankyou_tooltip_none = 2131887169;
  public static int thankyou_tooltip_own_delivery = 2131887170;
  public static int thankyou_tooltip_takeaway = 2131887171;
  /**
   * The drawer variants declared from here on are independent of the tooltip ids above, even
   * though each is four below its counterpart.
   */
  public static int thankyou_tooltip_drawer_marketplace = 2131887164;
  public static int thankyou_tooltip_drawer_none = 2131887165;
  public static int thankyou_tooltip_drawer_own_delivery = 2131887166;
  public static int thankyou_tooltip_drawer_takeaway = 2131887167;

  // endregion

  // region thank you contact drawer

  /*****************************/
  /** ThankYou contact drawer */
  /*****************************/

  public static int thankyou_contact_drawer_title = 2131887160;
  /**
   * The contact drawer has a title, a subtitle and two calls to action (phone 2131887158, chat
   * 2131887157).
   */
  public static int thankyou_contact_drawer_subtitle = 2131887159;
  public static int thankyou_contact_drawer_cta_phone = 2131887158;
  public static int thankyou_contact_drawer_cta_chat = 2131887157;

  // endregion

  // region toolbar

  /*****************************/
  /** Toolbar */
  /*****************************/

  public static int toolbar_view_shop_profile_back_accessibility = 2131887174;
  /**
   * The shop information label holds 2131887175, one above the back label.
   */
  public static int toolbar_view_shop_profile_shop_information_accessibility = 2131887175;

  // endregion

  // region tooltip v2

  /*****************************/
  /** Tooltip v2 */
  /*****************************/

  public static int tooltip_v2_description_food = 2131887179;
  /**
   * The tooltip descriptions are per tab: food 2131887179, stores 2131887180, supermarkets
   * 2131887181 and discover 2131887178.
   */
  public static int tooltip_v2_description_stores = 2131887180;
  public static int tooltip_v2_description_supermarkets = 2131887181;
  public static int tooltip_v2_description_discover = 2131887178;

  // endregion

  // region unavailable items bottom sheet

  /*****************************/
  /** Unavailable items bottom sheet */
  /*****************************/

  public static int unavailable_items_title = 2131887184;

  // endregion

  // region unavailable payment method reason fraud

  /*****************************/
  /** Unavailable payment method due to abuse */
  /*****************************/

  public static int unavailable_payment_method_fraud = 2131887185;

  // endregion

  // region user account fragment

  /*****************************/
  /** User account fragment */
  /*****************************/

  public static int user_account_profile_picture_accessibility = 2131887192;

  // endregion

  // region user auth

  /*****************************/
  /** User auth */
  /*****************************/

  public static int user_auth_title = 2131887194;
  /**
   * user_auth_subtitle (2131887193) pairs with user_auth_title (2131887194).
   */
  public static int user_auth_subtitle = 2131887193;

  // endregion

  // region user cellphone verification

  /*****************************/
  /** User cellphone verification */
  /*****************************/

  public static int user_mobile_title = 2131887202;
  /**
   * The mobile step uses a description (2131887200) and a send-code button (2131887201).
   */
  public static int user_mobile_description = 2131887200;
  public static int user_mobile_send_code = 2131887201;
  /**
   * user_confirm_invalid_code (2131887196) and user_confirm_error (2131887195) are separate from
   * the sms_ confirm texts.
   */
  public static int user_confirm_invalid_code = 2131887196;
  public static int user_confirm_error = 2131887195;

  // endregion

  // region user favorite deals

  /*****************************/
  /** User favorite deals */
  /*****************************/

  public static int user_favorite_no_results = 2131887197;
  /**
   * The restaurants load failure (2131887198) and the no-results text (2131887197) are separate
   * states.
   */
  public static int user_favorite_restaurants_load_failed = 2131887198;

  // endregion

  // region user order adapter

  /*****************************/
  /** User order adapter */
  /*****************************/

  public static int user_order_add_to_cart = 2131887203;

  // endregion

  // region User order list fragment

  /*****************************/
  /** User order list fragment */
  /*****************************/

  public static int user_order_description = 2131887204;
  /**
   * The list has a plain title (2131887206) and a tracking-mode title (2131887207); the top info
   * for tracking mode is a third id (2131887208).
   */
  public static int user_order_list_loading_failed = 2131887205;
  public static int user_order_list_title = 2131887206;
  public static int user_order_list_title_tracking_mode = 2131887207;
  public static int user_order_list_top_info_tracking_mode = 2131887208;

  // endregion

  // region user order rating

  /*****************************/
  /** User order rating */
  /*****************************/

  public static int user_order_rate_order = 2131887209;

  // endregion

  // region user order rating fragment

  /*****************************/
  /** User order rating fragment */
  /*****************************/

  public static int user_order_rating_title = 2131887215;
  /**
   * The rating screen uses separate ids for title, edit title, sub title, new rating, top info,
   * edit error and comment date (2131887210 to 2131887216).
   */
  public static int user_order_rating_edit_title = 2131887212;
  public static int user_order_rating_sub_title = 2131887214;
  public static int user_order_rating_new = 2131887213;
  public static int user_order_rating_top_info = 2131887216;
  public static int user_order_rating_edit_error = 2131887211;
  public static int user_order_rating_comment_date = 2131887210;

  /**
   * When rating is unavailable, a title (2131887218) and a description (2131887217) are used.
   */
  public static int user_order_rating_unavailable_title = 2131887218;
  public static int user_order_rating_unavailable_description = 2131887217;

  // endregion

  // region user orders

  /*****************************/
  /** User orders */
  /*****************************/

  public static int user_orders = 2131887219;

  // endregion

  // region user orders list fragment

  /*****************************/
  /** User orders list fragment */
  /*****************************/

  public static int user_orders_list_no_results = 2131887220;
  /**
   * user_orders_your_order holds 2131887221, next to the no-results text.
   */
  public static int user_orders_your_order = 2131887221;

  // endregion

  // region user privacy

  /*****************************/
  /** User Privacy */
  /*****************************/

  public static int user_privacy_which_data_title = 2131887236;
  /**
   * The data-use text and the permission text each have a title and a body, from 2131887231 to
   * 2131887236.
   */
  public static int user_privacy_which_data_text = 2131887235;
  public static int user_privacy_need_permission_title = 2131887232;
  public static int user_privacy_need_permission_text = 2131887231;

  /**
   * Opt-in reasoning comes as three separate ids: marketing 2131887230, tobacco 2131887234 and
   * alcohol 2131887222.
   */
  public static int user_privacy_marketing_optin_reasoning = 2131887230;
  public static int user_privacy_tobacco_optin_reasoning = 2131887234;
  public static int user_privacy_alcohol_optin_reasoning = 2131887222;

  // endregion

  // region User privacy delete account

  /*****************************/
  /** User privacy delete account */
  /*****************************/

  public static int user_privacy_delete_account_title = 2131887227;
  /**
   * The delete account screen uses separate ids for title, top info, button, body, dialog title
   * and dialog text (2131887223 to 2131887228).
   */
  public static int user_privacy_delete_account_top_info_text = 2131887228;
  public static int user_privacy_delete_account_button_text = 2131887223;
  public static int user_privacy_delete_account_text = 2131887226;
  public static int user_privacy_delete_account_dialog_title = 2131887225;
  public static int user_privacy_delete_account_dialog_text = 2131887224;

  // endregion

  // region user privacy intro

  /*****************************/
  /** User privacy intro */
  /*****************************/

  public static int user_privacy_intro_text = 2131887229;

  // endregion

  // region user privacy send privacy data button

  /*****************************/
  /** User privacy send privacy data button */
  /*****************************/

  public static int user_privacy_send_privacy_data_button_text = 2131887233;

  // endregion

  // region user profile

  /*****************************/
  /** User Profile */
  /*****************************/

  public static int user_profile_cellphone = 2131887237;
  /**
   * user_profile_logout holds 2131887239.
   */
  public static int user_profile_logout = 2131887239;
  /**
   * user_profile_save_failed (2131887240) is separate from address_save_failed (2131886175).
   */
  public static int user_profile_save_failed = 2131887240;
  public static int user_profile_content_description = 2131887238;

  // endregion

  // region user ratings

  /*****************************/
  /** User ratings */
  /*****************************/

  public static int user_rating_order_date = 2131887241;
  /**
   * The per-aspect ratings are service 2131887243, quality 2131887242 and speed 2131887244.
   */
  public static int user_rating_service = 2131887243;
  public static int user_rating_quality = 2131887242;
  public static int user_rating_speed = 2131887244;

  // endregion

  // region user ratings fragment

  /*****************************/
  /** User ratings fragment */
  /*****************************/

  public static int user_ratings = 2131887245;
  /**
   * user_ratings_load_failed holds 2131887246. user_ratings_quality (2131887247) is separate from
   * user_rating_quality (2131887242).
   */
  public static int user_ratings_load_failed = 2131887246;
  public static int user_ratings_quality = 2131887247;

  // endregion

  // region user reorder load error

  /*****************************/
  /** User reorder load error */
  /*****************************/
  public static int user_reorder_load_error = 2131887248;
  /**
   * The shortage texts are a title (2131887250) and a message (2131887249), separate from the load
   * error above.
   */
  public static int user_reorder_shortage_title = 2131887250;
  public static int user_reorder_shortage_message = 2131887249;

  // endregion

  // region view restaurant bottom panel

  /*****************************/
  /** View restaurant bottom panel */
  /*****************************/

  public static int view_restaurant_bottom_panel_add_more_accessibility = 2131887255;
  /**
   * The bottom panel uses separate ids for the cart label (2131887256), the item count
   * (2131887257) and the product count announcement (2131887258).
   */
  public static int view_restaurant_bottom_panel_cart_accessibility = 2131887256;
  public static int view_restaurant_bottom_panel_cart_items_count_accessibility = 2131887257;
  public static int view_restaurant_bottom_panel_product_count_announcement_accessibility = 2131887258;

  // endregion

  // region week days

  /*****************************/
  /** Week Days */
  /*****************************/

  public static int monday = 2131886747;
  /**
   * Weekday ids are declared Monday through Sunday. Sorting them by value gives Friday 2131886550,
   * Monday 2131886747, Saturday 2131887017, Sunday 2131887129, Thursday 2131887172, Tuesday
   * 2131887183 and Wednesday 2131887265, so week order exists only in the declaration.
   */
  public static int tuesday = 2131887183;
  public static int wednesday = 2131887265;
  public static int thursday = 2131887172;
  public static int friday = 2131886550;
  public static int saturday = 2131887017;
  /**
   * sunday holds 2131887129 and is the last of the seven declared.
   */
  public static int sunday = 2131887129;

  // endregion

  // region weighted item charge

  /*****************************/
  /** Weighted item charge */
  /*****************************/

  public static int weighted_item_charge = 2131887266;
  /**
   * The weighted items dialog title (2131887268) and description (2131887267) are separate from
   * weighted_item_charge (2131887266).
   */
  public static int weighted_items_dialog_title = 2131887268;
  public static int weighted_items_description = 2131887267;

  // endregion

  // endregion

  public static int CARD_MULTIPLE_VIEW_CONTENT_DESC = R.string.CARD_MULTIPLE_VIEW_CONTENT_DESC;
  /**
   * Unlike the literal fields above, this field and CARD_MULTIPLE_VIEW_CONTENT_DESC take their
   * value from the generated R.string class when StringResources initialises. They therefore
   * follow regenerated resource ids, yet remain non-final and reassignable like the rest.
   */
  public static int POCKET_CONTENT_DESC = R.string.POCKET_CONTENT_DESC;

  /**
   * A private, empty constructor means no instance can be created from outside. The class is used
   * only through its static fields.
   */
  private StringResources() {
  }
}
