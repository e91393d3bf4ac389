/*
 * Turns a confirm click into a LoadingDismissed intent on the view model.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details

private class ConfirmClickHandler(private val viewModel: AddressDetailsViewModel) : () -> Unit {
    override fun invoke() = viewModel.processIntent(LoadingDismissed.INSTANCE)
}
