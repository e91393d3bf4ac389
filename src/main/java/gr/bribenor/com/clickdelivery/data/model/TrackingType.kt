package gr.bribenor.com.clickdelivery.data.model

/**
 * A product as its shop's tracking data names it, with the shop it belongs to; shown as a
 * featured item.
 */
data class TrackingType(
    val cover: String,
    val coverBlurHash: String? = null,
    val code: String,
    val name: String,
    val restaurantId: Long,
    val restaurantName: String,
    val price: Double,
    val logo: String? = null,
    val logoBlurHash: String? = null,
    val description: String? = null
)
