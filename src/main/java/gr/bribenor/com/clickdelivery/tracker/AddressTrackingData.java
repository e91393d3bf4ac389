package gr.bribenor.com.clickdelivery.tracker;

import address.Address;
import app.cart3.OffersInfo;

/**
 * Bundles an address event's values. Nothing here checks for null, so any getter may return null.
 */
public class AddressTrackingData {
    private OffersInfo mJalnetec;
    private Address mAddress;
    private String eventOrigin;
    private String screenType;

    /**
     * Stores the passed references as is, so later changes to jalnetec or address show through the
     * getters.
     */
    public AddressTrackingData(OffersInfo jalnetec, Address mAddress, String eventOrigin, String screenType) {
        this.mJalnetec = jalnetec;
        this.mAddress = mAddress;
        this.eventOrigin = eventOrigin;
        this.screenType = screenType;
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

    public String getScreenType() {
        return screenType;
    }
}
