package gr.bribenor.com.clickdelivery.tracker;

/**
 * Marker event without payload.
 */
public class ReservedTrackingEvent {


    /**
     * No fields, and equals is not overridden, so two instances differ only by identity.
     */
    public ReservedTrackingEvent() {
    }
}
