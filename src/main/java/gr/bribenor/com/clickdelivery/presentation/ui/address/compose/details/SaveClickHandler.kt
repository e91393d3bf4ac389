/*
 * Turns a save click into a CountryCodesDismissed intent on the view model.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details

private class SaveClickHandler(private val viewModel: AddressDetailsViewModel) : () -> Unit {
    override fun invoke() = viewModel.processIntent(CountryCodesDismissed.INSTANCE)
}
