package gr.bribenor.com.clickdelivery.tracker;

/**
 * Marker event without payload.
 */
public class NoOpTrackingEvent {


    /**
     * No fields; the class type alone separates this event from the other marker events.
     */
    public NoOpTrackingEvent() {
    }
}
