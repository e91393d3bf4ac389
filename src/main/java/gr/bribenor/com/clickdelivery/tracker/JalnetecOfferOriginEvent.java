package gr.bribenor.com.clickdelivery.tracker;

import app.cart3.BookingSummary;
import app.cart3.OffersInfo;

/**
 * Like JalnetecOfferEvent plus an origin string; the constructor takes origin last although the
 * field is declared first.
 */
public class JalnetecOfferOriginEvent {

    private String origin;
    private OffersInfo mJalnetec;
    private BookingSummary mOffer;

    public JalnetecOfferOriginEvent(OffersInfo jalnetec, BookingSummary offer, String origin) {
        mJalnetec = jalnetec;
        mOffer = offer;
        this.origin = origin;
    }

    public BookingSummary getOffer() {
        return mOffer;
    }

    public String getOrigin() {
        return origin;
    }

    public OffersInfo getJalnetec() {
        return mJalnetec;
    }

}
