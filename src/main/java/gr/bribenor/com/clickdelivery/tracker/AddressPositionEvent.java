/*
 * Pairs an address with its screen type and an int position, each stored by the constructor and
 * returned as given.
 */
package gr.bribenor.com.clickdelivery.tracker;

import address.Address;

public class AddressPositionEvent {
    private Address address;
    private String screenType;
    /**
     * A primitive int, so it can't be null. There is no range check, so any value the caller
     * passes is kept.
     */
    private int addressPosition;

    public AddressPositionEvent(Address address, String screenType, int addressPosition) {
        this.address = address;
        this.screenType = screenType;
        this.addressPosition = addressPosition;
    }

    public Address getAddress() {
        return address;
    }

    public int getAddressPosition() {
        return addressPosition;
    }

    public String getScreenType() {
        return screenType;
    }
}
