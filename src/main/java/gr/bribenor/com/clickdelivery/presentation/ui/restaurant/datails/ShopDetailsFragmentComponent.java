/*
 * Hilt component contract that injects a ShopDetailsFragment's fields.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.datails;

public interface ShopDetailsFragmentComponent {
	public abstract void injectShopDetailsFragment(ShopDetailsFragment shopDetailsFragment);
}
