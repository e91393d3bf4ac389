package gr.bribenor.com.clickdelivery.presentation.ui.address.compose

import address.Address

// Forwards a verified address to the activity's view model.
class VerificationAddressHandler(private val activity: AddressComposeActivity) : (Address) -> Unit {
	override fun invoke(address: Address) {
		// The activity's view model is read on every call, not captured when the handler is built.
		activity.viewModel.processIntent(AddressVerified(address))
	}
}
