/*
 * Rating summary row holding the total count, the average and a new flag.
 */
package gr.bribenor.com.clickdelivery.data.model

data class ShopRatingHeader (
    val totalRatings: Int,
    val average: Double,
    val isNew: Boolean
) : RatingViewModel
