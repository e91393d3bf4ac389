/*
 * Builds the verification destination with a view model scoped to this back stack entry, and
 * routes the screen's results to the activity's view model: a verified address becomes
 * AddressVerified, the city request becomes SelectCityClicked, and the area request becomes
 * SelectAreaClicked for the given city.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.AddressVerificationViewModel

// Content of the address verification navigation destination.
class AddressVerificationRoute(private val activity: AddressComposeActivity, private val pressBack: () -> Unit) {
	@Composable
	operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
		val viewModel = hiltViewModel<AddressVerificationViewModel>()
		// Each handler is remembered per activity, so recomposition keeps passing the same
		// instances to the screen.
		gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.AddressVerificationScreen(
			modifier = androidx.compose.ui.Modifier.fillMaxSize(),
			viewModel = viewModel,
			onVerified = remember(activity) { VerificationAddressHandler(activity) },
			onSelectCityClicked = remember(activity) { VerificationDismissHandler(activity) },
			onSelectAreaClicked = remember(activity) { CitySelectHandler(activity) },
			onBackClicked = pressBack,
		)
	}
}
