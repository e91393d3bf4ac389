/*
 * Lists six kinds of input field, ending with UNDEFINED; getEntries returns them in declaration
 * order.
 */
package gr.bribenor.com.clickdelivery.compose.composable;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum InputType {
    TEXT,
    NUMBER,
    EMAIL,
    PASSWORD,
    DROP_DOWN,
    UNDEFINED;

    private static final EnumEntries<InputType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<InputType> getEntries() {
        return $ENTRIES;
    }
}
