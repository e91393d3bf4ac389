package gr.bribenor.com.clickdelivery.data.model

import app.ui.rating.RatingLikeAttributeView.RatingLikeAttribute

/**
 * Equality compares the attribute lists element by element.
 */
data class ShopRatingReview (
    val attributes: List<RatingLikeAttribute>
) : RatingViewModel
