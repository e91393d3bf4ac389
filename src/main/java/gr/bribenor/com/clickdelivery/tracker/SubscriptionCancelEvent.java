/*
 * Records a subscription cancellation as two final strings: the subscription type and the cancel
 * reason, passed in that order.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class SubscriptionCancelEvent {

    private final String subscriptionType;
    private final String subscriptionCancelReason;

    public SubscriptionCancelEvent(String subscriptionType, String subscriptionCancelReason) {
        this.subscriptionType = subscriptionType;
        this.subscriptionCancelReason = subscriptionCancelReason;
    }

    public String getSubscriptionCancelReason() {
        return subscriptionCancelReason;
    }

    public String getSubscriptionType() {
        return subscriptionType;
    }
}
