/*
 * Holds the same OffersInfo and BookingSummary pair plus an order id, all set in the constructor
 * and returned by getters.
 */
package gr.bribenor.com.clickdelivery.tracker;

import app.cart3.BookingSummary;
import app.cart3.OffersInfo;

public class JalnetecOfferOrderEvent {

    private long mOrderId;
    private OffersInfo mJalnetec;
    private BookingSummary mOffer;

    /**
     * The order id is a primitive long, so passing a null Long here throws NullPointerException
     * when it is unboxed.
     */
    public JalnetecOfferOrderEvent(OffersInfo jalnetec, BookingSummary offer, long orderId) {
        mJalnetec = jalnetec;
        mOffer = offer;
        mOrderId = orderId;
    }

    public BookingSummary getOffer() {
        return mOffer;
    }

    public long getOrderId() {
        return mOrderId;
    }

    public OffersInfo getJalnetec() {
        return mJalnetec;
    }

}
