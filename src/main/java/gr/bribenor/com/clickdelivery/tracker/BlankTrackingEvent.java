package gr.bribenor.com.clickdelivery.tracker;

/**
 * Marker event without payload.
 */
public class BlankTrackingEvent {
    /**
     * Holds no fields, so the class type itself is the whole signal.
     */
    public BlankTrackingEvent() {
    }
}
