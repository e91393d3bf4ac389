/*
 * Immutable holder for one event-origin string, assigned in the constructor and never changed.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class EventOriginInfo {
    private final String eventOrigin;

    public EventOriginInfo(String eventOrigin) {
        this.eventOrigin = eventOrigin;
    }

    public String getEventOrigin() {
        return eventOrigin;
    }
}
