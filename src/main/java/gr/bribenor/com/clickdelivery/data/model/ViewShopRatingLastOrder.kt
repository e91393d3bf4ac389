package gr.bribenor.com.clickdelivery.data.model

/**
 * Equality and hashCode depend only on description.
 */
data class ViewShopRatingLastOrder (
    val description: String
) : RatingViewModel
