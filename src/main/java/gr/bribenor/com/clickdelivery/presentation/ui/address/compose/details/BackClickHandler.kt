/*
 * Turns a back click into an ErrorDrawerDismissed intent on the view model.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details

private class BackClickHandler(
    private val viewModel: AddressDetailsViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.processIntent(ErrorDrawerDismissed.INSTANCE)
}
