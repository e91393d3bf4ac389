package app.action

/**
 * Parameters required for order-tracking screen.
 */
data class OrderTrackingParameters(
    val orderId: Long,
    val eventOrigin: String? = null,
)
