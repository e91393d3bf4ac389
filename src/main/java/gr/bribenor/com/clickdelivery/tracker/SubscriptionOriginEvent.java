/*
 * Holds a subscription type, a subscription state and an event origin as three strings in final
 * fields, set by the constructor in that order; a mixed-up argument order still compiles.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class SubscriptionOriginEvent {
    private final String subscriptionType;
    private final String subscriptionState;
    private final String eventOrigin;

    public SubscriptionOriginEvent(String subscriptionType, String subscriptionState, String eventOrigin) {
        this.subscriptionType = subscriptionType;
        this.subscriptionState = subscriptionState;
        this.eventOrigin = eventOrigin;
    }

    public String getEventOrigin() {
        return eventOrigin;
    }

    public String getSubscriptionState() {
        return subscriptionState;
    }

    public String getSubscriptionType() {
        return subscriptionType;
    }
}
