/*
 * Enumerates the five groups an autocomplete entry can fall under, each tied to a fixed string
 * that getValue returns.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search.autoComplete;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AutoCompleteCategory {
    RECENT("RECENT_CATEGORY"),
    CUISINE("CUISINE_CATEGORY"),
    SUGGESTION("SUGGESTION_CATEGORY"),
    MANUAL("MANUAL_CATEGORY"),
    POPULAR("POPULAR_CATEGORY");

    /**
     * Built once from values() in declaration order; getEntries hands back this same static list
     * on every call.
     */
    private static final EnumEntries<AutoCompleteCategory> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    AutoCompleteCategory(String value) {
        this.value = value;
    }

    public static EnumEntries<AutoCompleteCategory> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
