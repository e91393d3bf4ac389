/*
 * Reports how many coupons were shown and how many were unavailable, together with a payment
 * method; all three fields are final and set once by the constructor.
 */
package gr.bribenor.com.clickdelivery.tracker;

import app.payment.PaymentMethod2;

public class CouponsCountEvent {
    /**
     * Both counts are boxed Integer values and may be null, so callers that unbox them must check
     * first.
     */
    private final Integer couponsQuantityShown;
    private final Integer unavailableCouponsQuantity;
    private final PaymentMethod2 paymentMethod;

    public CouponsCountEvent(Integer couponsQuantityShown, Integer unavailableCouponsQuantity, PaymentMethod2 paymentMethod) {
        this.couponsQuantityShown = couponsQuantityShown;
        this.unavailableCouponsQuantity = unavailableCouponsQuantity;
        this.paymentMethod = paymentMethod;
    }

    public Integer getCouponsQuantityShown() {
        return couponsQuantityShown;
    }

    public PaymentMethod2 getPaymentMethod() {
        return paymentMethod;
    }

    public Integer getUnavailableCouponsQuantity() {
        return unavailableCouponsQuantity;
    }
}
