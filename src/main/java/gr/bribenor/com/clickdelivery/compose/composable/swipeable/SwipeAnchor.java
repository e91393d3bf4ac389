/*
 * Package-private pair of swipe anchors, Start and End, usable only within the swipeable package.
 */
package gr.bribenor.com.clickdelivery.compose.composable.swipeable;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum SwipeAnchor {
    Start,
    End;

    private static final EnumEntries<SwipeAnchor> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SwipeAnchor> getEntries() {
        return $ENTRIES;
    }
}
