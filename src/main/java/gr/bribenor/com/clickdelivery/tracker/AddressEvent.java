/*
 * Wraps one Address in an event object. The address is set only by the constructor and is returned
 * unchanged.
 */
package gr.bribenor.com.clickdelivery.tracker;

import address.Address;

public class AddressEvent  {
    private Address mAddress;

    public AddressEvent(Address address) {
        this.mAddress = address;
    }

    public Address getAddress() {
        return mAddress;
    }
}
