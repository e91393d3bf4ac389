/*
 * Holds the data for one order's thank-you view; every field except orderId and the two Boolean
 * flags may be null.
 */
package app.order.accepted

import app.payment.PaymentMethod2

data class ThankYouOrderViewInfo(
    val paymentMethodStringResource: PaymentMethod2?,
    val orderPrice: Double?,
    val shopName: String?,
    val orderId: Long,
    val isOrderOwnDelivery: Boolean,
    val isChatEnabled: Boolean,
    val storePhone: String?,
    val csrId: String?
)
