/*
 * Turns a use-location click into a ContinueClicked intent on the view model.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details

private class UseLocationClickHandler(private val viewModel: AddressDetailsViewModel) : () -> Unit {
    override fun invoke() = viewModel.processIntent(ContinueClicked.INSTANCE)
}
