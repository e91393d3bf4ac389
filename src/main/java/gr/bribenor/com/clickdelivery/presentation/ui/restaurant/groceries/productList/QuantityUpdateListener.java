/*
 * Callback receiving the quantity now in the cart after an update.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.productList;

public interface QuantityUpdateListener {
    public void onQuantityUpdate(int quantityInCart);
}
