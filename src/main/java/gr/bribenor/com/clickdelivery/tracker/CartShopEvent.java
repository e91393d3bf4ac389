package gr.bribenor.com.clickdelivery.tracker;

import app.cart3.CartProduct;

public class CartShopEvent {
    private CartProduct mCartProduct;
    private String mShopName;
    /**
     * Primitive long, so unlike the other two fields the shop id can never be null.
     */
    private long mShopId;

    public CartShopEvent(CartProduct cartProduct, String shopName, long shopId) {
        this.mCartProduct = cartProduct;
        this.mShopName = shopName;
        this.mShopId = shopId;
    }

    public CartProduct getCartProduct() {
        return mCartProduct;
    }

    public long getShopId() {
        return mShopId;
    }

    public String getShopName() {
        return mShopName;
    }
}
