/*
 * Injection contract with one method that fills an ItemReorderBottomSheet's dependencies.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet;

public interface ItemReorderBottomSheetComponent {

    void injectItemReorderBottomSheet(ItemReorderBottomSheet itemReorderBottomSheet);

}
