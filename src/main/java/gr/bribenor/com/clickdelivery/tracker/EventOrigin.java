/*
 * Maps each origin constant to a fixed string label that getEventOrigin returns. For example,
 * QUICK_ADD gives quickAdd.
 */
package gr.bribenor.com.clickdelivery.tracker;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EventOrigin {
    CART("cart"),
    QUICK_ADD("quickAdd"),
    CATEGORY_SEARCH_NAV_MANUAL("categorySearchNav_manual"),
    ITEM_MODIFIER_MANUAL("itemModifier_manual");

    /**
     * Built once at class load from values(), so it lists all four constants in declaration order.
     */
    private static final EnumEntries<EventOrigin> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String eventOrigin;

    EventOrigin(String str) {
        this.eventOrigin = str;
    }

    public static EnumEntries<EventOrigin> getEntries() {
        return $ENTRIES;
    }

    public final String getEventOrigin() {
        return this.eventOrigin;
    }
}
