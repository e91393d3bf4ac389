/*
 * Injection entry point used by ProductListStoryBaseActivity.inject after casting its component.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story;

public interface ProductListStoryActivityComponent {
  void injectProductListStoryActivity(ProductListStoryActivity activity);
}
