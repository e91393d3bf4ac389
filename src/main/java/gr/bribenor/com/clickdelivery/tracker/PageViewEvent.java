package gr.bribenor.com.clickdelivery.tracker;

public class PageViewEvent {

    /**
     * Only the page type is carried. It is final and may be null.
     */
    private final String pageType;

    public PageViewEvent(final String pageType) {
        this.pageType = pageType;
    }

    public String getPageType() {
        return pageType;
    }
}
