/*
 * Turns a thumbs-up toggle for an id into an OnThumbsUpToggled intent sent to the view model.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.optional

internal class ThumbsUpToggledHandler(
    private val viewModel: OptionalReviewViewModel,
) : (String) -> Unit {
    override fun invoke(id: String) {
        viewModel.processIntent(
            OnThumbsUpToggled(id)
        )
    }
}
