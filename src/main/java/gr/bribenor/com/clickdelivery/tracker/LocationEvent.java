package gr.bribenor.com.clickdelivery.tracker;

import location.Location2;

public class LocationEvent {

    /**
     * Not final, but there is no setter, so the reference is fixed after construction.
     */
    private Location2 location;

    public LocationEvent(final Location2 location) {
        this.location = location;
    }

    public Location2 getLocation() {
        return location;
    }
}
