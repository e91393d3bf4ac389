/*
 * Filters OptionalReviewEvent values from the view model and forwards the rating options of
 * SubmitReviewPressed events to submitReview.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.optional

import domain.DomainChoiceAttribute
import kotlinx.coroutines.flow.FlowCollector
internal class SubmitReviewCollector(
    private val submitReview: (List<DomainChoiceAttribute>) -> Unit,
) : FlowCollector<OptionalReviewViewModel.OptionalReviewEvent> {
    override suspend fun emit(value: OptionalReviewViewModel.OptionalReviewEvent) {
        // Events of any other type are dropped without a call.
        if (value is OptionalReviewViewModel.OptionalReviewEvent.SubmitReviewPressed) {
            submitReview(value.ratingOptions)
        }
    }
}
