/*
 * Single-method interface; implementers receive a CatalogPlaceholderFragment to inject.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.catalog;

public interface CatalogPlaceholderFragmentInjector {
  void injectCatalogPlaceholderFragment(CatalogPlaceholderFragment catalogPlaceholderFragment);
}
