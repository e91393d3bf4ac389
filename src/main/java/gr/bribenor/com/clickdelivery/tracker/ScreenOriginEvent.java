/*
 * Immutable pair of a screen type and an event origin, both final strings set once by the
 * constructor in that argument order.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ScreenOriginEvent {

    private final String screenType;
    private final String eventOrigin;

    public ScreenOriginEvent(String screenType, String eventOrigin) {
        this.screenType = screenType;
        this.eventOrigin = eventOrigin;
    }

    public String getEventOrigin() {
        return eventOrigin;
    }

    public String getScreenType() {
        return screenType;
    }
}
