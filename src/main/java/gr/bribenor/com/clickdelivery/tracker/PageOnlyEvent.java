package gr.bribenor.com.clickdelivery.tracker;

public class PageOnlyEvent {

    /**
     * Same shape as PageViewEvent and NavigationOptionLoadedEvent, but a distinct type.
     */
    private final String pageType;

    public PageOnlyEvent(String pageType) {
        this.pageType = pageType;
    }

    public String getPageType() {
        return pageType;
    }
}
