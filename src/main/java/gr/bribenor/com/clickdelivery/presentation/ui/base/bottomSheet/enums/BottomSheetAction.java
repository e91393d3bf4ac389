/*
 * Two outcomes a bottom sheet can report, REJECT or ACCEPT. getEntries returns both as Kotlin
 * EnumEntries.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BottomSheetAction {
    REJECT, ACCEPT
    ;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
