/*
 * Collects the view model's uiEvent flow, passing every emitted event to an AddressFlowCollector
 * built from the two caller-supplied callbacks.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add

class UiEventCollector(
    private val viewModel: AddressAddViewModel,
    private val onAddressAdded: (Any?) -> Unit,
    private val onDetectLocationClicked: () -> Unit,
) {
    /**
     * Suspends for as long as the flow keeps emitting and returns only when it completes or the
     * calling coroutine is cancelled.
     */
    suspend operator fun invoke() {
        viewModel.uiEvent.collect(
            AddressFlowCollector(
                onAddressAdded = onAddressAdded,
                onDetectLocationClicked = onDetectLocationClicked,
            ),
        )
    }
}
