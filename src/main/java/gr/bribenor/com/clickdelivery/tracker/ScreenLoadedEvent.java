/*
 * Carries one page type string, set by the constructor and returned by getPageType.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ScreenLoadedEvent {

    private String mPageType;

    public ScreenLoadedEvent(String pageType) {
        this.mPageType = pageType;
    }

    public String getPageType() {
        return mPageType;
    }

}
