/*
 * Bundles an OffersInfo, a BookingSummary and a tier number into one event. All three are set only
 * in the constructor.
 */
package gr.bribenor.com.clickdelivery.tracker;

import app.cart3.BookingSummary;
import app.cart3.OffersInfo;

public class JalnetecTierEvent  {
    private OffersInfo mJalnetec;
    private int mTierNumber;
    private BookingSummary mOffer;

    /**
     * The parameter order (offers info, summary, tier) differs from the field order. The promotion
     * argument is the one later returned by getOffer.
     */
    public JalnetecTierEvent(OffersInfo jalnetec, BookingSummary promotion, int tierNumber) {
        this.mJalnetec = jalnetec;
        this.mOffer = promotion;
        this.mTierNumber = tierNumber;
    }

    public BookingSummary getOffer() {
        return mOffer;
    }

    public OffersInfo getJalnetec() {
        return this.mJalnetec;
    }

    public int getTierNumber() {
        return this.mTierNumber;
    }


}
