/*
 * Holds a page type, a subscription state and an event origin in final fields.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class SubscriptionEvent {

    private final String pageType;
    private final String subscriptionState;
    private final String eventOrigin;

    /**
     * Takes eventOrigin second and subscriptionState third, the reverse of the field order. Both
     * are Strings, so mixing them up compiles without error.
     */
    public SubscriptionEvent(String pageType,
                             String eventOrigin,
                             String subscriptionState) {
        this.pageType = pageType;
        this.subscriptionState = subscriptionState;
        this.eventOrigin = eventOrigin;
    }

    public String getEventOrigin() {
        return eventOrigin;
    }
    public String getPageType() {
        return pageType;
    }

    public String getSubscriptionState() {
        return subscriptionState;
    }

}
