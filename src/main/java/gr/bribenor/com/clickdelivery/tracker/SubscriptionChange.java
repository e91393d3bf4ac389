/*
 * Pairs a subscription type with a subscription state in final fields. The constructor takes the
 * type first, while the getters are declared state first.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class SubscriptionChange {
    private final String subscriptionType;
    private final String subscriptionState;

    public SubscriptionChange(String subscriptionType, String subscriptionState) {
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
