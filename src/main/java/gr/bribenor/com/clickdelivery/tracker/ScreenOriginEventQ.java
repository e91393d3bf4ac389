package gr.bribenor.com.clickdelivery.tracker;

/**
 * Both fields are final and stored unchecked, so a null screen type or origin passes through
 * unchanged.
 */
public class ScreenOriginEventQ {
    private final String screenType;
    private final String eventOrigin;

    public ScreenOriginEventQ(String screenType, String eventOrigin) {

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
