/*
 * Immutable holder for one screen name string, fixed by the constructor.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ScreenNameEvent {

    private final String screenName;

    public ScreenNameEvent(String screenName) {
        this.screenName = screenName;
    }

    public String getScreenName() {
        return screenName;
    }
}
