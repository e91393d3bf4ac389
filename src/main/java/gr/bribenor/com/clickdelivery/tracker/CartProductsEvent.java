/*
 * Carries a cart product list; the getter returns the same list object that was passed in, not a
 * copy.
 */
package gr.bribenor.com.clickdelivery.tracker;

import app.cart3.CartProduct;

import java.util.List;

public class CartProductsEvent {

    private List<CartProduct> mCartProducts;

    public CartProductsEvent(List<CartProduct> cartProducts) {
        this.mCartProducts = cartProducts;
    }

    public List<CartProduct> getCartProducts() {
        return mCartProducts;
    }

}
