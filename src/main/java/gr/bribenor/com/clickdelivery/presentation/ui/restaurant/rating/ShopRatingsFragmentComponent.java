/*
 * Injection contract that Hilt_ShopRatingsFragment casts its component to in order to inject the
 * fragment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.rating;

public interface ShopRatingsFragmentComponent {
  void injectShopRatingsFragment(ShopRatingsFragment shopRatingsFragment);
}
