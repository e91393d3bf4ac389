package gr.bribenor.com.clickdelivery.tracker;

public class PageActionEvent {

    /**
     * Closed set of action kinds; the stored event type is one of these three constants or null.
     */
    public enum UserActionType {
        CLICKED, SUBMITTED, CANCELED
    }

    private final String pageType;
    private final UserActionType eventType;

    public PageActionEvent(String pageType, UserActionType eventType) {
        this.pageType = pageType;
        this.eventType = eventType;
    }

    public UserActionType getEventType() {
        return eventType;
    }

    public String getPageType() {
        return pageType;
    }
}
