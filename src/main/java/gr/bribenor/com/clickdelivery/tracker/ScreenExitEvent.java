/*
 * Holds one immutable screen-type string, set by the constructor and returned unchanged.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ScreenExitEvent  {
    private final String screenType;

    public ScreenExitEvent(String screenType) {
        this.screenType = screenType;
    }

    public String getScreenType() {
        return screenType;
    }
}
