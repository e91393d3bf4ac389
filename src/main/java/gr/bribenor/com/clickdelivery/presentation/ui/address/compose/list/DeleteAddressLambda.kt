/*
 * Forwards each Long it receives to the view model inside a DeleteClicked intent.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list

private class DeleteAddressLambda(
    private val viewModel: AddressListViewModel
) : (Long) -> Unit {

    override fun invoke(value: Long) {
        viewModel.processIntent(DeleteClicked(value))
    }
}
