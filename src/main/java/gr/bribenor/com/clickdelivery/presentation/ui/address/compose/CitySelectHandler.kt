package gr.bribenor.com.clickdelivery.presentation.ui.address.compose

// Sends the area selection intent for the given city to the activity's view model.
class CitySelectHandler(private val activity: AddressComposeActivity) : (String) -> Unit {
	override fun invoke(city: String) {
		// The chosen city is passed on unchanged to area selection.
		activity.viewModel.processIntent(SelectAreaClicked(city))
	}
}
