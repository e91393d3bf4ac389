package gr.bribenor.com.clickdelivery.tracker;

public class PageResultEvent {

    private final String pageType;
    private final String eventOrigin;
    /**
     * Primitive boolean, so the outcome is always true or false, never null; it is read through
     * isSuccess.
     */
    private final boolean isSuccess;

    public PageResultEvent(String pageType, String eventOrigin, boolean isSuccess) {
        this.pageType = pageType;
        this.eventOrigin = eventOrigin;
        this.isSuccess = isSuccess;
    }

    public String getEventOrigin() {
        return eventOrigin;
    }

    public String getPageType() {
        return pageType;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
