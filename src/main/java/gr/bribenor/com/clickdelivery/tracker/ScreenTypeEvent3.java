package gr.bribenor.com.clickdelivery.tracker;

/**
 * Carries a single screen type, set once at construction; may be null.
 */
public class ScreenTypeEvent3 {

    private String mScreenType;

    public ScreenTypeEvent3(String screenType) {
        this.mScreenType = screenType;
    }

    public String getScreenType() {
        return mScreenType;
    }
}
