/*
 * Describes one shop offer: the cart offer, the shop name and id, an event origin and an offer
 * tag, each stored as passed and returned unchanged.
 */
package gr.bribenor.com.clickdelivery.tracker;

import app.cart3.CartOffer;

public class ShopOfferEvent {

    private CartOffer mCartOffer;
    private String mShopName;
    private long mShopId;
    private String mEventOrigin;
    private String mOfferTag;

    /**
     * shopId is a primitive long, so passing a null Long here fails on unboxing; the offer is read
     * back through getmCartOffer.
     */
    public ShopOfferEvent(CartOffer cartOffer, String shopName, long shopId, String eventOrigin, String offerTag) {
        this.mCartOffer = cartOffer;
        this.mShopName = shopName;
        this.mShopId = shopId;
        this.mEventOrigin = eventOrigin;
        this.mOfferTag = offerTag;
    }

    public String getEventOrigin() {
        return mEventOrigin;
    }

    public String getOfferTag() {
        return mOfferTag;
    }

    public long getShopId() {
        return mShopId;
    }

    public String getShopName() {
        return mShopName;
    }

    public CartOffer getmCartOffer() {
        return mCartOffer;
    }
}
