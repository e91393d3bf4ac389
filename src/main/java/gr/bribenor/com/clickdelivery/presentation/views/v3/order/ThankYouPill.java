/*
 * Three fixed pill constants, each pairing a string identifier with a StringResources title id
 * that is exposed through getUuid and getTitleRes.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.order;

import gr.bribenor.com.clickdelivery.StringResources;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ThankYouPill {
    ORDER_DETAILS("order_details", StringResources.thankyou_pill_order_details_title),
    CONTACT("contact", StringResources.thankyou_pill_contact_title),
    DONATE("donate", StringResources.thankyou_pill_donate_title);

    /**
     * Built once from values() when the class loads. values() returns a new array on every call,
     * so getEntries hands back this single shared entries list instead.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Each constant gets its own identifier, such as "donate" for DONATE. Code that looks a pill
     * up by this string depends on the identifiers staying distinct.
     */
    private final String uuid;
    private final int titleRes;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private ThankYouPill(String uuid, int titleRes) {
        this.uuid = uuid;
        this.titleRes = titleRes;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }

    public final String getUuid() {
        return this.uuid;
    }

}
