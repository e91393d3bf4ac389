/*
 * Declares the hook through which a generated component fills in a DuplicateOrderBottomSheet's
 * dependencies.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.duplicate_orders;

public interface DuplicateOrderBottomSheetInjector {
    void injectDuplicateOrderBottomSheet(DuplicateOrderBottomSheet duplicateOrderBottomSheet);
}
