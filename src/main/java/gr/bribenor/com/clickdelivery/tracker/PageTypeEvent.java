/*
 * Wraps one page type string, set at construction and returned unchanged.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class PageTypeEvent {

    private String pageType;

    public PageTypeEvent(String pageType) {
        this.pageType = pageType;
    }

    public String getPageType() {
        return pageType;
    }
}
