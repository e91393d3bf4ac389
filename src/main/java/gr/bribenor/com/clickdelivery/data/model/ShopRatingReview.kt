/*
 * Rating item that wraps a list of like-attribute views.
 */
package gr.bribenor.com.clickdelivery.data.model

import app.ui.rating.RatingLikeAttributeView.ViewRatingLikeAttribute

data class ShopRatingReview (
    val attributes: List<ViewRatingLikeAttribute>
) : RatingViewModel
