/*
 * Holds one cart in a final field, so the reference set at construction cannot be reassigned.
 */
package gr.bribenor.com.clickdelivery.tracker;

import app.cart4.Cart;

public class CartMapHolder {
    private final Cart cartMapModel;

    public CartMapHolder(Cart cartMapModel) {
        this.cartMapModel = cartMapModel;
    }

    public Cart getCartMapModel() {
        return cartMapModel;
    }
}
