/*
 * Holds an address and a screen-type string, both set once in the constructor and read back
 * through two getters; no method reassigns them afterwards.
 */
package gr.bribenor.com.clickdelivery.tracker;

import address.Address;

public class AddressUpdateSubmittedEvent {

    private Address mAddress;
    private String mScreenType;

    public AddressUpdateSubmittedEvent(Address address, String screenType) {
        mAddress = address;
        mScreenType = screenType;
    }

    public Address getAddress() {
        return mAddress;
    }

    public String getScreenType() {
        return mScreenType;
    }
}
