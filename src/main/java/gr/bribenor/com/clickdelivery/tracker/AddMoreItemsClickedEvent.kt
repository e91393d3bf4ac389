package gr.bribenor.com.clickdelivery.tracker

/**
 * Posted from the small order fee drawer when the user goes back to add items: the cart value, the
 * soft minimum order amount and the fee that applies below it.
 */
data class AddMoreItemsClickedEvent(
    val shopId: Long,
    val shopName: String,
    val purchaseValue: Double,
    val minimumOrderAmount: Double,
    val smallOrderFeeValue: Double
)
