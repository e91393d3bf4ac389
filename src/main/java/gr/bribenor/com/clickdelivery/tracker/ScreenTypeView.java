/*
 * Wraps one screen type string, set in the constructor and returned by getScreenType.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ScreenTypeView {
    private String screenType;

    public ScreenTypeView(String screenType) {
        this.screenType = screenType;
    }

    public String getScreenType() {
        return screenType;
    }
}
