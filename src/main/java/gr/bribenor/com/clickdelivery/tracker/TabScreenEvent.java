package gr.bribenor.com.clickdelivery.tracker;

/**
 * Posted when a bottom-navigation tab is selected; carries the screen type of the new tab.
 */
public class TabScreenEvent {
    private final String screenType;

    public TabScreenEvent(String screenType) {
        this.screenType = screenType;
    }

    public String getScreenType() {
        return screenType;
    }
}
