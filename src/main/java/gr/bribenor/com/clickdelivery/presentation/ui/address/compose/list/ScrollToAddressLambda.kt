/*
 * Each call sends DeleteCancelled and then DeleteConfirmed with the id fixed at construction, not
 * the call's argument.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list

private class ScrollToAddressLambda(
    private val viewModel: AddressListViewModel,
    private val id: Long
) : (Long) -> Unit {

    override fun invoke(value: Long) {
        viewModel.processIntent(DeleteCancelled.INSTANCE)
        viewModel.processIntent(DeleteConfirmed(id))
    }
}
