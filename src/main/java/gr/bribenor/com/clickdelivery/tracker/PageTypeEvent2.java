package gr.bribenor.com.clickdelivery.tracker;

public class PageTypeEvent2 {

    /**
     * Same single pageType field as PageOnlyEvent and PageViewEvent, but a separate type.
     */
    private final String pageType;

    public PageTypeEvent2(String pageType) {
        this.pageType = pageType;
    }

    public String getPageType() {
        return pageType;
    }
}
