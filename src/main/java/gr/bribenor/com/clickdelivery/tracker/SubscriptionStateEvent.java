/*
 * Holds a subscription type and its state as two final strings, set once in that order and
 * returned by the getters.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class SubscriptionStateEvent {

    private final String subscriptionType;
    private final String subscriptionState;


    public SubscriptionStateEvent(String subscriptionType, String subscriptionState) {
        this.subscriptionType = subscriptionType;
        this.subscriptionState = subscriptionState;
    }

    public String getSubscriptionState() {
        return subscriptionState;
    }

    public String getSubscriptionType() {
        return subscriptionType;
    }
}
