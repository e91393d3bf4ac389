/*
 * Each call of this no-argument callback sends ErrorDismissed.INSTANCE to the view model.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list

private class AddNewAddressAction(
    private val viewModel: AddressListViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.processIntent(ErrorDismissed.INSTANCE)
    }
}
