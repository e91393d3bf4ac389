/*
 * Builds the edit-pin destination: a pin view model scoped to this back stack entry drives the pin
 * screen, a verified pin goes to a handler built from the activity, and back presses go to the
 * supplied callback.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.pin.EditPinViewModel

// Content of the edit-pin navigation destination.
class EditPinRoute(private val activity: AddressComposeActivity, private val pressBack: () -> Unit) {
	@Composable
	operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
		val viewModel = hiltViewModel<EditPinViewModel>()
		gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.pin.EditPinScreen(
			modifier = androidx.compose.ui.Modifier.fillMaxSize(),
			viewModel = viewModel,
			onPinVerified = remember(activity) { FallbackAddressHandler(activity) },
			onBackClicked = pressBack,
		)
	}
}
