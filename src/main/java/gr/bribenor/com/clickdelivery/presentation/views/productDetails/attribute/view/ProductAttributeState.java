/*
 * Enumerates four states that combine selection and availability; UNAVAILABLE_SELECTED marks an
 * option that is selected and unavailable.
 */
package gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.view;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProductAttributeState {
    SELECTED,
    UNSELECTED,
    UNAVAILABLE,
    UNAVAILABLE_SELECTED;

    /**
     * Built once from values() when the class loads, so getEntries returns the same list.
     */
    private static final EnumEntries<ProductAttributeState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ProductAttributeState> getEntries() {
        return $ENTRIES;
    }
}
