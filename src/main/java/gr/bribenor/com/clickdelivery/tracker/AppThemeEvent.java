package gr.bribenor.com.clickdelivery.tracker;

public class AppThemeEvent {

    /**
     * Final and set once, so the theme name is kept exactly as passed.
     */
    private final String appThemeSelected;

    public AppThemeEvent(final String appThemeSelected) {
        this.appThemeSelected = appThemeSelected;
    }

    public String getAppThemeSelected() {
        return appThemeSelected;
    }
}
