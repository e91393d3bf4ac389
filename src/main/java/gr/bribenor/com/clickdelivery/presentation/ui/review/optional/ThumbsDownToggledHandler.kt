/*
 * Turns a thumbs-down toggle for an id into an OnThumbsDownToggled intent sent to the view model.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.optional

internal class ThumbsDownToggledHandler(
    private val viewModel: OptionalReviewViewModel,
) : (String) -> Unit {
    override fun invoke(id: String) {
        viewModel.processIntent(
            OnThumbsDownToggled(id)
        )
    }
}
