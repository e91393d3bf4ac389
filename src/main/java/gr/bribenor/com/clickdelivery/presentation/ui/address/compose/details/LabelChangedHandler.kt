/*
 * Forwards each edited string to the view model as a CommentChanged intent.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details

private class LabelChangedHandler(private val viewModel: AddressDetailsViewModel) : (String) -> Unit {
    override fun invoke(value: String) = viewModel.processIntent(CommentChanged(value))
}
