/*
 * Wraps each new search text in a SearchTermChanged intent and hands it to processIntent on the
 * view model.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add

class SearchTermChangedHandler(
    private val viewModel: AddressAddViewModel
) : Function1<String, Unit> {
    override operator fun invoke(it: String) { viewModel.processIntent(SearchTermChanged(it)) }
}
