/*
 * No-argument action that sends the SubmitReview.INSTANCE intent to the given
 * OptionalReviewViewModel.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.optional

internal class ResetReviewAction(
    private val viewModel: OptionalReviewViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.processIntent(SubmitReview.INSTANCE)
    }
}
