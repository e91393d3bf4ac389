/*
 * Callback that, when invoked, sends a DetectLocationClicked intent to the given
 * AddressAddViewModel.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add

class ClearSearchLambda(
    private val viewModel: AddressAddViewModel
) : Function0<Unit> {
    override operator fun invoke() { viewModel.processIntent(DetectLocationClicked.INSTANCE) }
}
