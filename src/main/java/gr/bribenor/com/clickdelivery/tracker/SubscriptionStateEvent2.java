package gr.bribenor.com.clickdelivery.tracker;

/**
 * Immutable wrapper for a single subscription state String, which may be null.
 */
public class SubscriptionStateEvent2 {
    private final String subscriptionState;

    public SubscriptionStateEvent2(String subscriptionState) {
        this.subscriptionState = subscriptionState;
    }

    public String getSubscriptionState() {
        return subscriptionState;
    }
}
