/*
 * Callback that, when invoked, sends a ManualInputClicked intent to the given AddressAddViewModel.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add

class RetryLambda(
    private val viewModel: AddressAddViewModel
) : Function0<Unit> {
    override operator fun invoke() { viewModel.processIntent(ManualInputClicked.INSTANCE) }
}
