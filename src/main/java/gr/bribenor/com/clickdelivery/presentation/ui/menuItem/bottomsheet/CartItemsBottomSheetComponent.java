/*
 * Injection contract that supplies a CartItemsBottomSheet's dependencies through its one method.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet;

public interface CartItemsBottomSheetComponent {

    void injectCartItemsBottomSheet(CartItemsBottomSheet cartItemsBottomSheet);

}
