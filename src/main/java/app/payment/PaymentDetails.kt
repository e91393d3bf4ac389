/*
 * Bundles a payment method with a token, a description and a hash, each of which may be null.
 */
package app.payment

class PaymentDetails(
    val paymentMethod: PaymentMethod2,
    val token: String?,
    val description: String?,
    val hash: String?
)
