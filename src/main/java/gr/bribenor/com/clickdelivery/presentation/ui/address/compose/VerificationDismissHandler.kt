package gr.bribenor.com.clickdelivery.presentation.ui.address.compose

// Sends the city selection intent to the activity's view model.
class VerificationDismissHandler(private val activity: AddressComposeActivity) : () -> Unit {
	override fun invoke() {
		// A dismissal is turned into a city selection request.
		activity.viewModel.processIntent(SelectCityClicked.INSTANCE)
	}
}
