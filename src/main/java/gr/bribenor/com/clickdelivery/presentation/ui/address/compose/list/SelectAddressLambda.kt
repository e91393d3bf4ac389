/*
 * Forwards each Long it receives to the view model inside an ItemClicked intent.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list

private class SelectAddressLambda(
    private val viewModel: AddressListViewModel
) : (Long) -> Unit {

    override fun invoke(value: Long) {
        viewModel.processIntent(ItemClicked(value))
    }
}
