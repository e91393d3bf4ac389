/*
 * Groups an OffersInfo, a BookingSummary offer and an Address, in constructor order. The fields
 * have no setters, so the three references stay fixed after construction.
 * JalnetecOfferAddressWrapper extends this class without adding members.
 */
package gr.bribenor.com.clickdelivery.tracker;

import address.Address;
import app.cart3.BookingSummary;
import app.cart3.OffersInfo;

public class JalnetecOfferAddress {

    private OffersInfo mJalnetec;
    private BookingSummary mOffer;
    private Address mAddress;

    public JalnetecOfferAddress(OffersInfo jalnetec, BookingSummary offer, Address address) {
        mJalnetec = jalnetec;
        mOffer = offer;
        mAddress = address;
    }

    public Address getAddress() {
        return mAddress;
    }

    public BookingSummary getOffer() {
        return mOffer;
    }

    public OffersInfo getJalnetec() {
        return mJalnetec;
    }

}
