/*
 * Each call takes no input and sends the shared DeleteCancelled.INSTANCE intent to the view model.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list

private class RefreshAddressesActionJ(
    private val viewModel: AddressListViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.processIntent(DeleteCancelled.INSTANCE)
    }
}
