/*
 * Plain data holder for an order id and a thank-you flag; it does not implement Command.
 */
package app.action

data class UserOrderParameters (
    val orderId: Long,
    val openFromThankYou: Boolean
)
