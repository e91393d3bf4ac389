package gr.bribenor.com.clickdelivery.tracker;

public class PageTypeEvent3 {

    private String mPageType;

    /**
     * Stores the page type String as given, with no null check.
     */
    public PageTypeEvent3(String pageType) {
        this.mPageType = pageType;
    }

    public String getPageType() {
        return mPageType;
    }

}
