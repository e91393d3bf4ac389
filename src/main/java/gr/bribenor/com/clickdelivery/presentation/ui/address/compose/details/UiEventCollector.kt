/*
 * Routes each one-shot UI event from the address details view model to the screen callback that
 * matches its type, and passes along the address that saved and pin-edit events carry.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details

import address.Address
import kotlinx.coroutines.flow.FlowCollector

internal class UiEventCollector(
    private val onAddressSaved: (Address) -> Unit,
    private val onEditPinClicked: (Address) -> Unit,
    private val onBackClicked: () -> Unit,
) : FlowCollector<AddressDetailsViewModel.UiEvent> {

    override suspend fun emit(value: AddressDetailsViewModel.UiEvent) {
        // A DismissFlow event carries no address, so the back callback takes no argument.
        when (value) {
            is AddressDetailsViewModel.UiEvent.AddressSaved -> onAddressSaved(value.address)
            is AddressDetailsViewModel.UiEvent.EditPInClicked -> onEditPinClicked(value.address)
            is AddressDetailsViewModel.UiEvent.DismissFlow -> onBackClicked()
        }
    }
}
