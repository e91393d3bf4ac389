/*
 * A view intent carrying a list of score attributes; AddReviewViewModel emits its own
 * ReviewEvent.ScaleReviewAdded of the same shape instead.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review

import domain.DomainScoreAttribute
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

internal data class ScaleReviewAdded(val attributes: List<DomainScoreAttribute>) : BaseViewModel.ViewIntent
