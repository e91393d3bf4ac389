/*
 * Pairs a coupon code and its discount with a list of cart products; each value is stored as
 * passed and returned unchanged.
 */
package gr.bribenor.com.clickdelivery.tracker;

import app.cart3.CartProduct;

import java.util.List;

public class CouponCartEvent {

    private String mCoupon;
    /**
     * Boxed Double, so it may be null; unboxing a null discount to double throws a
     * NullPointerException.
     */
    private Double mCouponDiscount;
    private List<CartProduct> mCartProducts;

    public CouponCartEvent(String coupon, Double couponDiscount, List<CartProduct> cartProducts) {
        this.mCoupon = coupon;
        this.mCouponDiscount = couponDiscount;
        this.mCartProducts = cartProducts;
    }

    public List<CartProduct> getCartProducts() {
        return mCartProducts;
    }

    public String getCoupon() {
        return mCoupon;
    }

    public Double getCouponDiscount() {
        return mCouponDiscount;
    }
}
