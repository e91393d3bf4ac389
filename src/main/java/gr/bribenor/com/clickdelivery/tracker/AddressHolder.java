/*
 * Wraps a single Address, stored by the constructor and returned unchanged by getAddress.
 */
package gr.bribenor.com.clickdelivery.tracker;

import address.Address;

public class AddressHolder {

    private Address mAddress;

    public AddressHolder(Address address) {
        mAddress = address;
    }

    public Address getAddress() {
        return mAddress;
    }

}
