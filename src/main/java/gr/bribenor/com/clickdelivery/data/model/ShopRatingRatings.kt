/*
 * Rating item holding Likert-scale attribute views, with rounded corners on unless the caller
 * turns them off.
 */
package gr.bribenor.com.clickdelivery.data.model

import app.ui.rating.RatingScoreAttributeView.ViewRatingLikertScaleAttribute

data class ShopRatingRatings (
    val attributes: List<ViewRatingLikertScaleAttribute>,
    val hasRoundedCorners: Boolean = true
) : RatingViewModel
