/*
 * Names two edge positions, Start and End, in declaration order.
 */
package gr.bribenor.com.clickdelivery.compose.composable;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EdgePosition {
    Start,
    End;

    /**
     * Built once from values(), so every getEntries call returns this same list.
     */
    private static final EnumEntries<EdgePosition> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<EdgePosition> getEntries() {
        return $ENTRIES;
    }
}
