/*
 * Forwards each Long it receives to the view model as the id of a SwipeEnded intent.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list

private class ConfirmAddressLambda(
    private val viewModel: AddressListViewModel
) : (Long) -> Unit {

    override fun invoke(value: Long) {
        viewModel.processIntent(SwipeEnded(id = value))
    }
}
