/*
 * Immutable pair of a screen-type string and an origin string set in the constructor; its fields
 * and getters match the other ScreenOriginEvent classes, but it is a separate type.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ScreenOriginEventP {
    private final String screenType;
    private final String eventOrigin;

    public ScreenOriginEventP(String screenType, String eventOrigin) {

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
