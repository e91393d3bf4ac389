/*
 * Holds an address, the screen type it was shown on and a missing-fields string, all set by the
 * constructor and returned unchanged by the getters.
 */
package gr.bribenor.com.clickdelivery.tracker;

import address.Address;

public class AddressMissingFieldsLoadedEvent {
    private Address mAddress;
    private String mScreenType;
    /**
     * Kept as one String exactly as the caller formats it; this class does no parsing or
     * splitting.
     */
    private String mMissingFields;

    public AddressMissingFieldsLoadedEvent(Address address, String screenType, String missingFields) {
        mAddress = address;
        mScreenType = screenType;
        mMissingFields = missingFields;
    }

    public Address getAddress() {
        return mAddress;
    }

    public String getMissingFields() {
        return mMissingFields;
    }

    public String getScreenType() {
        return mScreenType;
    }
}
