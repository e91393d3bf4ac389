/*
 * Holds an OffersInfo and a BookingSummary offer, set in that order by the constructor; getOffer
 * and getJalnetec return the stored references directly.
 */
package gr.bribenor.com.clickdelivery.tracker;

import app.cart3.BookingSummary;
import app.cart3.OffersInfo;

public class JalnetecOfferEvent {

    private OffersInfo mJalnetec;
    private BookingSummary mOffer;

    public JalnetecOfferEvent(OffersInfo jalnetec, BookingSummary offer) {
        mJalnetec = jalnetec;
        mOffer = offer;
    }

    public BookingSummary getOffer() {
        return mOffer;
    }

    public OffersInfo getJalnetec() {
        return mJalnetec;
    }

}
