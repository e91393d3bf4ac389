package gr.bribenor.com.clickdelivery.tracker;

/**
 * Marker event without payload.
 */
public class StubTrackingEvent {

    /**
     * No payload; the class type alone identifies this event.
     */
    public StubTrackingEvent() {
    }
}
