/*
 * Forwards each Long it receives to the view model as a SwipeStarted id.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list

private class SetDefaultAddressLambda(
    private val viewModel: AddressListViewModel
) : (Long) -> Unit {

    override fun invoke(value: Long) {
        viewModel.processIntent(SwipeStarted(id = value))
    }
}
