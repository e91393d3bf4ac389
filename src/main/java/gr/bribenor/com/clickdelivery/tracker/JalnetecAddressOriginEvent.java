/*
 * Bundles an OffersInfo, an Address and an origin string for one event. The constructor takes the
 * OffersInfo first, then the address, then the origin, and stores each reference as given; the
 * getters return those same references.
 */
package gr.bribenor.com.clickdelivery.tracker;

import address.Address;
import app.cart3.OffersInfo;

public class JalnetecAddressOriginEvent {

    private Address mAddress;
    private String eventOrigin;
    private OffersInfo mJalnetec;

    public JalnetecAddressOriginEvent(OffersInfo jalnetec, Address address, String eventOrigin) {
        mJalnetec = jalnetec;
        mAddress = address;
        this.eventOrigin = eventOrigin;
    }

    public Address getAddress() {
        return mAddress;
    }

    public String getEventOrigin() {
        return eventOrigin;
    }

    public OffersInfo getJalnetec() {
        return mJalnetec;
    }

}
