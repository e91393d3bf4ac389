/*
 * Immutable record of a navigation option and a screen type, both strings set once by the
 * constructor in that order and exposed through matching getters.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class NavigationEvent {

    private final String navigationOption;
    private final String screenType;

    public NavigationEvent(String navigationOption, String screenType) {
        this.navigationOption = navigationOption;
        this.screenType = screenType;
    }

    public String getNavigationOption() {
        return navigationOption;
    }

    public String getScreenType() {
        return screenType;
    }
}
