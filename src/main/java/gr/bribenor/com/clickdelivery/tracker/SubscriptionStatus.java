/*
 * Pairs a subscription type with a subscription state in final fields. It is not related to
 * SubscriptionChange, so one cannot be passed where the other is expected.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class SubscriptionStatus {
    private final String subscriptionType;
    private final String subscriptionState;

    public SubscriptionStatus(String subscriptionType, String subscriptionState) {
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
