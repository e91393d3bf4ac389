package gr.bribenor.com.clickdelivery.tracker;

/**
 * Carries one screen type string, set only by the constructor.
 */
public class ScreenTypeEvent2 {
    private String screenType;

    public ScreenTypeEvent2(String screenType) {
        this.screenType = screenType;
    }

    public String getScreenType() {
        return screenType;
    }
}
