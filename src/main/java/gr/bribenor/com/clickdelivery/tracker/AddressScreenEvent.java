/*
 * Pairs an Address with a screen-type string. Both are set only in the constructor and are
 * returned as given, including null.
 */
package gr.bribenor.com.clickdelivery.tracker;

import address.Address;

public class AddressScreenEvent  {
    private Address mAddress;
    private String mScreenType;

    public AddressScreenEvent(Address address, String screenType) {
        this.mAddress = address;
        this.mScreenType = screenType;
    }

    public Address getAddress() {
        return mAddress;
    }

    public String getScreenType() {
        return mScreenType;
    }
}
