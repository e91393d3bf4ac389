/*
 * A view intent with an attribute id and its new score, which AddReviewViewModel routes to
 * onRatingUpdated.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.add

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

internal data class RatingUpdated(val id: String, val score: Int) : BaseViewModel.ViewIntent
