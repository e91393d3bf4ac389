/*
 * Holds only a screen type string, set by the constructor and read back through getScreenType.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class SearchClearedEvent {

    private String mScreenType;

    public SearchClearedEvent(String screenType) {
        this.mScreenType = screenType;
    }

    public String getScreenType() {
        return mScreenType;
    }
}
