/*
 * Maps each payment method to the label used in the order info view, and to an icon paired with a
 * flag. Both when blocks cover every constant with no else branch, so a new payment method does
 * not compile until it is mapped in each. The two card methods share one label and icon, and so do
 * the two PayPal methods.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import app.payment.PaymentMethod2
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources

fun PaymentMethod2.getOrderInfoViewPaymentMethodStringResource(): Int {
    return when (this) {
        PaymentMethod2.CASH -> StringResources.payment_with_cash
        PaymentMethod2.CREDIT_CARD,
        PaymentMethod2.PIRAEUS_CREDIT_CARD -> StringResources.cart_credit_card
        PaymentMethod2.PAYPAL,
        PaymentMethod2.PAYPAL_VAULT -> StringResources.payment_with_paypal
        PaymentMethod2.GOOGLE_PAY -> StringResources.payment_with_google_pay
    }
}

/**
 * The Boolean is true only for GOOGLE_PAY; what it controls is up to the caller.
 */
fun PaymentMethod2.getPaymentPair(): Pair<Int, Boolean> {
    return  when(this) {
        PaymentMethod2.CASH -> Pair(Drawables.ic_cash, false)
        PaymentMethod2.CREDIT_CARD,
        PaymentMethod2.PIRAEUS_CREDIT_CARD -> Pair(Drawables.ic_credit_card, false)
        PaymentMethod2.PAYPAL,
        PaymentMethod2.PAYPAL_VAULT -> Pair(Drawables.ic_paypal, false)
        PaymentMethod2.GOOGLE_PAY -> Pair(Drawables.ic_google_pay, true)
    }
}
