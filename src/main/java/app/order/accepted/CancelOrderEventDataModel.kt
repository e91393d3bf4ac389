/*
 * Holds the details of a cancel-order event, covering order, shop, payment, delivery method and
 * timing; only deliverySlot may be null.
 */
package app.order.accepted

import app.payment.PaymentMethod2

data class CancelOrderEventDataModel(
    val arrivalTime: Int,
    val orderPreOrder: Boolean,
    val screenType: String,
    val orderId: Long,
    val deliveryMethod: String,
    val paymentMethod: PaymentMethod2,
    val shopName: String,
    val shopId: Long,
    val deliverySlot: String?
)
