package gr.bribenor.com.clickdelivery.presentation.ui.address.compose

import address.Address

/**
 * Forwards an [Address] to the activity's view model as [AddressConfirmed].
 */
internal class FallbackAddressHandler(
    private val activity: AddressComposeActivity,
) : (Address) -> Unit {
    /**
     * Every address passed in is forwarded as AddressConfirmed, with no checks.
     */
    override fun invoke(address: Address) {
        activity.viewModel.processIntent(AddressConfirmed(address))
    }
}
