package gr.bribenor.com.clickdelivery.data.model

import app.ui.rating.RatingScoreAttributeView.RatingScoreAttribute

/**
 * Rounded corners stay on unless a caller passes false.
 */
data class ShopRatingRatings (
    val attributes: List<RatingScoreAttribute>,
    val hasRoundedCorners: Boolean = true
) : RatingViewModel
