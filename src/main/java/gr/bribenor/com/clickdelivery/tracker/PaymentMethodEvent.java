/*
 * Wraps one payment method.
 */
package gr.bribenor.com.clickdelivery.tracker;

import app.payment.PaymentMethod2;

public class PaymentMethodEvent {

    /**
     * Package-private, so code in the same package can read or replace it without the getter.
     */
    PaymentMethod2 mPaymentMethod;

    public PaymentMethodEvent(PaymentMethod2 paymentMethod) {
        this.mPaymentMethod = paymentMethod;
    }

    public PaymentMethod2 getPaymentMethod() {
        return mPaymentMethod;
    }

}
