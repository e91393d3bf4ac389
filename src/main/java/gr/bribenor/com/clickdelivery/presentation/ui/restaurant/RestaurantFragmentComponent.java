/*
 * Hilt component contract that injects a RestaurantFragment's fields.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant;

public interface RestaurantFragmentComponent {
	public abstract void injectRestaurantFragment(RestaurantFragment restaurantFragment);
}
