/*
 * Names the two actions an address list item can trigger: edit and delete.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.list.adapter;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AddressItemAction {
    ACTION_EDIT,
    ACTION_DELETE;

    /**
     * Built once from values(), so every getEntries call returns the same shared list.
     */
    private static final EnumEntries<AddressItemAction> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AddressItemAction> getEntries() {
        return $ENTRIES;
    }
}
