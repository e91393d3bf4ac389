package gr.bribenor.com.clickdelivery.tracker;

/**
 * Carries screen type and event origin strings. Both are final and set once in the constructor.
 */
public class ScreenOriginEventS {
    private final String screenType;
    private final String eventOrigin;

    public ScreenOriginEventS(String screenType, String eventOrigin) {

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
