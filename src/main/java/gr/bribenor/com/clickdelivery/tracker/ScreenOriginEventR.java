package gr.bribenor.com.clickdelivery.tracker;

/**
 * Immutable holder of screen type and event origin. Null values are accepted and returned as
 * stored.
 */
public class ScreenOriginEventR {
    private final String screenType;
    private final String eventOrigin;

    public ScreenOriginEventR(String screenType, String eventOrigin) {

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
