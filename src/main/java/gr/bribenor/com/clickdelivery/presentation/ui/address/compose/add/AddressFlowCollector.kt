/*
 * Routes each event from the add-address view model to a callback: a selected address goes to
 * onAddressAdded, and a geolocation click goes to onDetectLocationClicked.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add

import address.Address
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add.AddressAddViewModel.UiEvent as AddressAddEvent
import kotlinx.coroutines.flow.FlowCollector

internal class AddressFlowCollector(
    private val onAddressAdded: (Address?) -> Unit,
    private val onDetectLocationClicked: () -> Unit
) : FlowCollector<AddressAddEvent> {
    override suspend fun emit(value: AddressAddEvent) {
        when (value) {
            is AddressAddEvent.AddressSelected    -> {
                // The address is nullable and is passed on as received, so the callback must
                // handle null.
                onAddressAdded.invoke(value.address)
            }

            is AddressAddEvent.GeolocationClicked -> {
                onDetectLocationClicked.invoke()
            }
        }
    }
}
