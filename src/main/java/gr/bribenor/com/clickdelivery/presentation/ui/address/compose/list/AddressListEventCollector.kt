package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list

import kotlinx.coroutines.CoroutineScope
import address.Address

/**
 * Collects and handles events emitted by the [viewModel].
 *
 * @param viewModel The ViewModel that emits the UI events.
 * @param onAddressSelected Lambda to invoke when an address is selected.
 * @param onEditAddressClicked Lambda to invoke when the edit button for an address is clicked.
 */
internal suspend fun CoroutineScope.collectAddressListEvents(
    viewModel: AddressListViewModel,
    onAddressSelected: (Address) -> Unit,
    onEditAddressClicked: (Address) -> Unit
) {
    // A new emitter is built on every call, so only the callbacks given here receive events from
    // this collection.
    viewModel.uiEvent.collect(AddressEventEmitter(onAddressSelected, onEditAddressClicked))
}
