/*
 * Two reading directions, LeftToRight and RightToLeft, listed once from values() and shared by
 * every getEntries call.
 */
package gr.bribenor.com.clickdelivery.compose.composable.swipeable;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ReadingDirection {
    LeftToRight,
    RightToLeft;

    private static final EnumEntries<ReadingDirection> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ReadingDirection> getEntries() {
        return $ENTRIES;
    }
}
