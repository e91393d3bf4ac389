/*
 * Carries one subscription state string in a final field set by the constructor.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class SubscriptionPaymentMethodClickedEvent {
    private final String subscriptionState;

    public SubscriptionPaymentMethodClickedEvent(String subscriptionState) {
        this.subscriptionState = subscriptionState;
    }

    public String getSubscriptionState() {
        return subscriptionState;
    }
}
