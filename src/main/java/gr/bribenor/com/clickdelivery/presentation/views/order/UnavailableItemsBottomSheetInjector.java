/*
 * Injection entry point for UnavailableItemsBottomSheet fields on the fragment component.
 */
package gr.bribenor.com.clickdelivery.presentation.views.order;

public interface UnavailableItemsBottomSheetInjector {
  void injectUnavailableItemsBottomSheet(UnavailableItemsBottomSheet bottomSheet);
}
