/*
 * Injection contract with one method that fills a QuickAddMenuItemBottomSheet's dependencies.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet;

public interface QuickAddMenuItemBottomSheetComponent {
    void injectQuickAddMenuItemBottomSheet(QuickAddMenuItemBottomSheet bottomSheetFragment);
}
