/*
 * Four spacing styles, each carrying an int value that currently equals its ordinal (0 to 3).
 */
package gr.bribenor.com.clickdelivery.compose.composable;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SpacingStyle {
    SPACING_WITH_BORDER(0),
    SPACING_WITHOUT_BORDER(1),
    NONE(2),
    NONE_WITH_DRAWABLE_START(3);

    private static final EnumEntries<SpacingStyle> $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Set only by the constructor and read through getValue; reordering the constants would no
     * longer keep it equal to ordinal().
     */
    private final int value;

    SpacingStyle(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static EnumEntries<SpacingStyle> getEntries() {
        return $ENTRIES;
    }
}
