/*
 * Reacts to a region pick by updating the shared verification state before any navigation, so the
 * verification screen already holds the value when it is shown again.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.AddressVerificationViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.RegionSelected
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.RegionType

// Applies the selected region; a city continues to area selection, any other region pops back to the verification screen.
class RegionSelectedHandler(private val verificationViewModel: AddressVerificationViewModel, private val activity: AddressComposeActivity, private val entry: NavBackStackEntry, private val navController: NavHostController) : (RegionType, String) -> Unit {
	override fun invoke(type: RegionType, value: String) {
		verificationViewModel.processIntent(RegionSelected(type, value))
		// A city keeps this screen open and asks the activity's view model for the areas of that
		// city.
		if (type == RegionType.CITY) {
			activity.viewModel.processIntent(SelectAreaClicked(value))
			return
		}
		// Pops down to the verification destination while keeping it (inclusive is false); if that
		// destination has no route, nothing is popped.
		entry.destination.route?.let { r -> navController.popBackStack(r, false) }
	}
}
