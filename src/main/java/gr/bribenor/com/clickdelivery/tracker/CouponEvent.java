/*
 * Pairs a coupon string with a cart in two final fields, fixed at construction and returned as
 * given.
 */
package gr.bribenor.com.clickdelivery.tracker;

import app.cart4.Cart;

public class CouponEvent {

    private final String coupon;
    private final Cart cartMapModel;

    public CouponEvent(String coupon, Cart cartMapModel) {
        this.coupon = coupon;
        this.cartMapModel = cartMapModel;
    }

    public Cart getCartMapModel() {
        return cartMapModel;
    }

    public String getCoupon() {
        return coupon;
    }
}
