package gr.bribenor.com.clickdelivery.presentation.ui.category;

public interface CategoryListFragmentInjector {
  void injectCategoryListFragment(CategoryListFragment categoryListFragment);
}
