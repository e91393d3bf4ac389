/*
 * Carries a single event origin string, set once by the constructor.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class OriginEvent {

    private String eventOrigin;

    public OriginEvent(String eventOrigin) {
        this.eventOrigin = eventOrigin;
    }

    public String getEventOrigin() {
        return eventOrigin;
    }
}
