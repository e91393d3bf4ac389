/*
 * Wraps one cart reference, set by the constructor and returned as is by the getter.
 */
package gr.bribenor.com.clickdelivery.tracker;

import app.cart4.Cart;

public class CartMapEvent {

    private Cart cartMapModel;

    public CartMapEvent(Cart cartMapModel) {
        this.cartMapModel = cartMapModel;
    }

    public Cart getCartMapModel() {
        return cartMapModel;
    }

}
