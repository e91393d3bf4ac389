/*
 * Injection entry point that Hilt_ProductDetailsFragment.inject calls after casting its component.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant;

public interface ProductDetailsComponent {
  void injectProductDetailsFragment(ProductDetailsFragment fragment);
}
