package gr.bribenor.com.clickdelivery.tracker;

public class NavigationOptionLoadedEvent {

    /**
     * Same single pageType field as PageOnlyEvent and PageViewEvent, but a separate type.
     */
    private final String pageType;

    public NavigationOptionLoadedEvent(String pageType) {
        this.pageType = pageType;
    }

    public String getPageType() {
        return pageType;
    }
}
