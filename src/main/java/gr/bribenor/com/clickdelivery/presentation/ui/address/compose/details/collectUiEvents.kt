package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details

import address.Address

/**
 * Long-running collector for the screen's one-shot UI events; forwards each
 * event to the matching callback.
 */
internal suspend fun collectUiEvents(
    viewModel: AddressDetailsViewModel,
    onAddressSaved: (Address) -> Unit,
    onEditPinClicked: (Address) -> Unit,
    onBackClicked: () -> Unit,
) {
    // Suspends until the flow completes or the caller is cancelled; callbacks stay fixed
    // throughout.
    viewModel.uiEvent.collect(
        UiEventCollector(
            onAddressSaved = onAddressSaved,
            onEditPinClicked = onEditPinClicked,
            onBackClicked = onBackClicked,
        )
    )
}
