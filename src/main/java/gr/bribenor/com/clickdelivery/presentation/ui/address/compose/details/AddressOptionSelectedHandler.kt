/*
 * Adapts an address-label pick into the view model's intent pipeline by wrapping each AddressLabel
 * in an AddressLabelChanged intent.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details

import address.Address.AddressLabel

private class AddressOptionSelectedHandler(private val viewModel: AddressDetailsViewModel) : (AddressLabel) -> Unit {
    override fun invoke(label: AddressLabel) = viewModel.processIntent(AddressLabelChanged(label))
}
