/*
 * Forwards each edited string to the view model as a FloorChanged intent.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details

private class StreetChangedHandler(private val viewModel: AddressDetailsViewModel) : (String) -> Unit {
    override fun invoke(value: String) = viewModel.processIntent(FloorChanged(value))
}
