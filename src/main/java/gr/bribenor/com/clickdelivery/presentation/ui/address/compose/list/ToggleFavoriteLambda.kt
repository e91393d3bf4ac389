/*
 * Forwards each Long it receives to the view model inside a SettingsClicked intent.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list

private class ToggleFavoriteLambda(
    private val viewModel: AddressListViewModel
) : (Long) -> Unit {

    override fun invoke(value: Long) {
        viewModel.processIntent(SettingsClicked(value))
    }
}
