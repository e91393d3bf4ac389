/*
 * Forwards each chosen CountryCode to the view model, wrapped in a CountryCodeSelected intent, so
 * the selection reaches its state.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details

import country.code.CountryCode

private class CountryCodeSelectHandler(private val viewModel: AddressDetailsViewModel) : (CountryCode) -> Unit {
    override fun invoke(countryCode: CountryCode) = viewModel.processIntent(CountryCodeSelected(countryCode))
}
