/*
 * Suspends while collecting the view model's uiEvent flow and hands submit events to submitReview
 * through SubmitReviewCollector.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.optional

import domain.DomainChoiceAttribute

internal suspend fun SubmitReviewEventsEffect(
    viewModel: OptionalReviewViewModel,
    submitReview: (List<DomainChoiceAttribute>) -> Unit,
) {
    // collect keeps suspending until the flow completes or the calling coroutine is cancelled.
    viewModel.uiEvent.collect(SubmitReviewCollector(submitReview))
}
