/*
 * Lists the two toolbar visibility states, each holding a fixed int value, and exposes the
 * constants as a Kotlin EnumEntries list built once from values().
 */
package gr.bribenor.com.clickdelivery.presentation.shared;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ToolbarVisibility {

    TOOLBAR_VISIBLE(50),
    TOOLBAR_HIDDEN(100);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    ToolbarVisibility(int value) {
        this.value = value;
    }

    private final int value;

    public final int getValue() {
        return this.value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

}
