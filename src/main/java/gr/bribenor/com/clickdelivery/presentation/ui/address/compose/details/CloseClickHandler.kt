/*
 * Turns a close click into a CountryCodeClicked intent on the view model.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details

private class CloseClickHandler(private val viewModel: AddressDetailsViewModel) : () -> Unit {
    override fun invoke() = viewModel.processIntent(CountryCodeClicked.INSTANCE)
}
