/*
 * Declares a single method that takes a CatalogSearchFragment to inject.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search;

public interface CatalogSearchFragmentInjector {
  void injectCatalogSearchFragment(CatalogSearchFragment catalogSearchFragment);
}
