/*
 * Turns a cancel click into an EditClicked intent on the view model.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details

private class CancelClickHandler(private val viewModel: AddressDetailsViewModel) : () -> Unit {
    override fun invoke() = viewModel.processIntent(EditClicked.INSTANCE)
}
