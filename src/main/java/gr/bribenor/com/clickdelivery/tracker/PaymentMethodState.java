/*
 * Pairs a payment method string with a subscription state string in final fields; because both are
 * String, swapped constructor arguments still compile.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class PaymentMethodState {
    private final String paymentMethod;
    private final String subscriptionState;

    public PaymentMethodState(String paymentMethod, String subscriptionState) {
        this.paymentMethod = paymentMethod;
        this.subscriptionState = subscriptionState;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getSubscriptionState() {
        return subscriptionState;
    }
}
