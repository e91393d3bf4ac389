package gr.bribenor.com.clickdelivery.data.model

/**
 * A featured product of a shop, as the featured-item stories show it.
 */
data class TrackingType(
    val cover: String,
    val coverBlurHash: String?,
    val code: String,
    val name: String,
    val restaurantId: Long,
    val restaurantName: String,
    val price: Double,
    val logo: String?,
    val logoBlurHash: String?,
    val description: String?,
)
