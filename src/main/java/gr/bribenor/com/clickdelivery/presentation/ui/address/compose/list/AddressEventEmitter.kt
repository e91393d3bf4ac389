/*
 * Sends each event from the view model's event flow to one of two caller callbacks, passing the
 * event's address along.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list

import kotlinx.coroutines.flow.FlowCollector
import address.Address

internal class AddressEventEmitter(
    private val onAddressSelected: (Address) -> Unit,
    private val onEditAddressClicked: (Address) -> Unit
) : FlowCollector<AddressListViewModel.AddressListEvent> {
    /**
     * Runs in the collecting coroutine, so a slow callback holds up delivery of the next event.
     */
    override suspend fun emit(value: AddressListViewModel.AddressListEvent) {
        when (value) {
            is AddressListViewModel.AddressListEvent.AddressSelected -> onAddressSelected(value.address)
            is AddressListViewModel.AddressListEvent.EditAddress -> onEditAddressClicked(value.address)
        }
    }
}
