package gr.bribenor.com.clickdelivery.tracker;

/**
 * Final screen type and event origin, stored as passed. There is no validation, so null is
 * allowed.
 */
public class ScreenOriginEventT {
    private final String screenType;
    private final String eventOrigin;

    public ScreenOriginEventT(String screenType, String eventOrigin) {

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
