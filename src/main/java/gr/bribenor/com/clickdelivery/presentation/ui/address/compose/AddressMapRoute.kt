/*
 * Builds the map destination: a map view model scoped to this back stack entry drives the map
 * screen, whose confirm and edit callbacks reach the activity's view model as AddressConfirmed and
 * AddressEdit intents, while back presses go to the supplied callback.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.AddressMapViewModel

// Content of the address map navigation destination.
class AddressMapRoute(private val activity: AddressComposeActivity, private val pressBack: () -> Unit) {
	@Composable
	operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
		val viewModel = hiltViewModel<AddressMapViewModel>()
		gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.AddressMapScreen(
			modifier = androidx.compose.ui.Modifier.fillMaxSize(),
			viewModel = viewModel,
			onAddressConfirmed = remember(activity) { AddressSelectHandler(activity) },
			onEditAddress = remember(activity) { AddressConfirmHandler(activity) },
			onBackClicked = pressBack,
		)
	}
}
