package gr.bribenor.com.clickdelivery.presentation.ui.address.compose

import address.Address

// Forwards an address from the map screen to the activity's view model.
class AddressSelectHandler(private val activity: AddressComposeActivity) : (Address) -> Unit {
	override fun invoke(address: Address) {
		// A selection on the map is sent as a confirmation, not as an edit.
		activity.viewModel.processIntent(AddressConfirmed(address))
	}
}
