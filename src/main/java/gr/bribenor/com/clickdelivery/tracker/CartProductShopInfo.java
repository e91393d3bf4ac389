/*
 * Pairs a CartProduct with a shop name, a shop id and a popularity flag, all fixed by the
 * constructor and read through getters.
 */
package gr.bribenor.com.clickdelivery.tracker;

import app.cart3.CartProduct;

public class CartProductShopInfo {

    private CartProduct mCartProduct;
    private boolean mIsPopular;
    private String mShopName;
    private long mShopId;


    public CartProductShopInfo(CartProduct cartProduct, boolean isPopular, String shopName, long shopId) {
        mCartProduct = cartProduct;
        mIsPopular = isPopular;
        mShopName = shopName;
        mShopId = shopId;
    }

    public CartProduct getCartProduct() {
        return mCartProduct;
    }

    /**
     * Delegates to the wrapped product instead of storing its own value, so it always reflects the
     * product's current origin and throws NullPointerException if the product passed in was null.
     */
    public String getFlowOrigin() {
        return mCartProduct.getFlowOrigin();
    }

    public long getShopId() {
        return mShopId;
    }

    public String getShopName() {
        return mShopName;
    }

    public boolean isPopular() {
        return mIsPopular;
    }

}
