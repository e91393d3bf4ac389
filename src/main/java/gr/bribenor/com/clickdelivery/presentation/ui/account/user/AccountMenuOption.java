/*
 * Lists the options of the user account menu, each tied to a string value that may be null. The
 * values are not unique: LANGUAGE_AND_SETTINGS and CHANGE_LANGUAGE share one, and so do
 * BECOME_A_RIDER and JOIN_EFOOD.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AccountMenuOption {
    LOGIN_REGISTER("home"),
    ABOUT("company_content"),
    /**
     * A null value is stored as is, so callers of getValue must allow for null here and on every
     * other entry built with null.
     */
    CONTACT(null),
    LANGUAGE_AND_SETTINGS("language"),
    NOTIFICATIONS("notification_center"),
    PROFILE("user_profile"),
    ORDERS("user_orders"),
    ADDRESSES("user_addresses"),
    FAVORITES("user_favorites"),
    RATINGS("user_ratings"),
    PAYMENT_METHODS("user_payment_methods"),
    SWITCH_ENVIRONMENT(null),
    PERSONAL_DATA("privacy_data"),
    BECOME_A_RIDER("help_list"),
    JOIN_EFOOD("help_list"),
    WHAT_IS_EFOOD("about_us"),
    HOW_IT_WORKS("how_it_works"),
    FAQ("faq"),
    TERMS_OF_USE("terms_of_use"),
    PRIVACY_POLICY("privacy_policy"),
    ALLERGENS_INFO("allergens"),
    CHANGE_LANGUAGE("language"),
    DO_YOU_OWN_A_STORE("suggest_store_form"),
    DARK_THEME(null),
    HAPTIC_FEEDBACK(null),
    COOKIES("user_account"),
    DEVELOPER_TOOLS(null),
    LOTTIE_ANIMATIONS(null),
    ACCESSIBILITY(null);
    
    /**
     * Built once from values(), so it keeps the declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    AccountMenuOption(String value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
