package gr.bribenor.com.clickdelivery.tracker;

import location.Location;

public class LocationEvent {

    /**
     * Not final, but there is no setter, so the reference is fixed after construction.
     */
    private Location location;

    public LocationEvent(final Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }
}
