package gr.bribenor.com.clickdelivery.tracker;

/**
 * Wraps a single screen type string, which may be null.
 */
public class ScreenEvent3 {
    private String mScreenType;

    public ScreenEvent3(String screenType) {
        this.mScreenType = screenType;
    }

    public String getScreenType() {
        return mScreenType;
    }
}
