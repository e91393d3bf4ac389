/*
 * Enumerates the four kinds of autocomplete item, each carrying a lowercase string returned by
 * getValue.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search.autoComplete;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AutoCompleteItemType {
    SHOP("shop"),
    TERM("term"),
    CUISINE_TERM("cuisine_term"),
    MANUAL("manual");

    /**
     * Static entry list in declaration order, returned as is by getEntries.
     */
    private static final EnumEntries<AutoCompleteItemType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    AutoCompleteItemType(String value) {
        this.value = value;
    }

    public static EnumEntries<AutoCompleteItemType> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
