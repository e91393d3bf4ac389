/*
 * Wraps each received id in an ItemClicked intent and hands it to processIntent on the view model.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add

class ItemClickedHandler(
    private val viewModel: AddressAddViewModel
) : Function1<String, Unit> {
    override operator fun invoke(it: String) { viewModel.processIntent(ItemClicked(it)) }
}
