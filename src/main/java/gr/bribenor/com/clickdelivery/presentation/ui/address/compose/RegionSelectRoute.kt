/*
 * Builds the region selection destination, whose result lands in another screen's state: it finds
 * the verification entry on the back stack, takes that entry's view model, and gives the region
 * screen a handler holding it together with the activity and nav controller.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.AddressVerificationViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.region.RegionSelectViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.NavArg

// Content of the region selection destination; the selection is applied to the view model of the
// verification entry on the back stack.
class RegionSelectRoute(private val navController: NavHostController, private val activity: AddressComposeActivity, private val pressBack: () -> Unit) {
	@Composable
	operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
		val viewModel = hiltViewModel<RegionSelectViewModel>()
		// Throws if no verification destination is on the back stack, so this route can only be
		// reached with verification beneath it.
		val verificationEntry = navController.getBackStackEntry<NavArg.Address.Verification>()
		// Passing that entry returns the instance the verification screen already uses, not a new
		// one for this destination.
		val verificationViewModel = hiltViewModel<AddressVerificationViewModel>(verificationEntry)
		gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.region.RegionSelectScreen(
			viewModel = viewModel,
			onRegionSelected = remember(verificationViewModel, activity, verificationEntry, navController) {
				RegionSelectedHandler(verificationViewModel, activity, verificationEntry, navController)
			},
			onBackClicked = pressBack,
		)
	}
}
