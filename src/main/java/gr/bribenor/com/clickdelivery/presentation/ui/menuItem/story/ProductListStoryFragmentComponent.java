/*
 * Injection entry point that Hilt_ProductListStoryFragment.inject calls after casting its
 * component.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story;

public interface ProductListStoryFragmentComponent {
  void injectProductListStoryFragment(ProductListStoryFragment fragment);
}
