/*
 * A subclass that adds nothing: its constructor forwards all three arguments unchanged to
 * JalnetecOfferAddress, so it behaves the same as its parent.
 */
package gr.bribenor.com.clickdelivery.tracker;

import address.Address;
import app.cart3.BookingSummary;
import app.cart3.OffersInfo;

public class JalnetecOfferAddressWrapper extends JalnetecOfferAddress {

    public JalnetecOfferAddressWrapper(OffersInfo jalnetec, BookingSummary offer, Address address) {
        super(jalnetec, offer, address);
    }

}
