package gr.bribenor.com.clickdelivery.presentation.ui.address.compose

import address.Address

// Forwards an address to be edited to the activity's view model.
class AddressConfirmHandler(private val activity: AddressComposeActivity) : (Address) -> Unit {
	override fun invoke(address: Address) {
		// Confirming from the map leads to editing, sent as AddressEdit.
		activity.viewModel.processIntent(AddressEdit(address))
	}
}
