/*
 * Carries an address, a screen type, a delivery status and an optional location method as one
 * event value. The nested enums supply lowercase labels through toString. Fields are set once in a
 * constructor and only read afterwards, since there are no setters.
 */
package gr.bribenor.com.clickdelivery.tracker;

import address.Address;

public class AddressLocationEvent {

    /**
     * Each constant overrides toString to return a lowercase word, so String.valueOf or string
     * concatenation yields "new" or "saved" rather than the constant name.
     */
    public enum AddressSource {
        NEW {
            @Override
            public String toString() {
                return "new";
            }
        },
        SAVED {
            @Override
            public String toString() {
                return "saved";
            }
        }
    }

    /**
     * Works the same way as AddressSource: toString gives "manual" or "geolocation". The location
     * method field is a String, so callers pass such a label, not the enum itself.
     */
    public enum LocationMethod {
        MANUAL {
            @Override
            public String toString() {
                return "manual";
            }
        },
        GEOLOCATION {
            @Override
            public String toString() {
                return "geolocation";
            }
        }
    }

    private Address mAddress;
    private String mScreenType;
    private String mDeliveryStatus;
    /**
     * Null when the three-argument constructor was used; hasLocationMethod checks for this.
     */
    private String mLocationMethod;

    public AddressLocationEvent(Address address, String screenType, String deliveryStatus, String locationMethod) {
        mAddress = address;
        mScreenType = screenType;
        mDeliveryStatus = deliveryStatus;
        mLocationMethod = locationMethod;
    }

    /**
     * Leaves the location method null, so hasLocationMethod returns false for events built this
     * way.
     */
    public AddressLocationEvent(Address address, String screenType, String deliveryStatus) {
        mAddress = address;
        mScreenType = screenType;
        mDeliveryStatus = deliveryStatus;
        mLocationMethod = null;
    }

    public Address getAddress() {
        return mAddress;
    }

    public String getDeliveryStatus() {
        return mDeliveryStatus;
    }

    public String getLocationMethod() {
        return mLocationMethod;
    }

    public String getScreenType() {
        return mScreenType;
    }

    /**
     * Lets a reader check for a location method first, since getLocationMethod can return null.
     */
    public boolean hasLocationMethod() {
        return mLocationMethod != null;
    }
}
