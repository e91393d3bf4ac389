/*
 * Forwards each typed string to the view model as a PhoneNumberChanged intent.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details

private class CityChangedHandler(private val viewModel: AddressDetailsViewModel) : (String) -> Unit {
    override fun invoke(value: String) = viewModel.processIntent(PhoneNumberChanged(value))
}
