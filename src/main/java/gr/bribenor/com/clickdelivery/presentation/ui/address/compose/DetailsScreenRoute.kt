/*
 * Renders the address detail destination and wires its callbacks. Saving and pin editing become
 * intents on the activity's view model, and back calls pressBack. A map click opens external maps
 * navigation from the activity. Unlike the add route, this route reads no arguments from the back
 * stack entry.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details.AddressDetailScreen
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details.AddressDetailsViewModel
import gr.bribenor.com.clickdelivery.utils.extensions.openMapsNavigation

/**
 * Composes the address detail screen inside the shared nav host.
 */
internal class DetailsScreenRoute(
    private val activity: AddressComposeActivity,
    private val pressBack: () -> Unit,
) {

    @Composable
    operator fun AnimatedVisibilityScope.invoke(backStackEntry: NavBackStackEntry) {
        val viewModel = hiltViewModel<AddressDetailsViewModel>()
        // The label is resolved here, during composition, because stringResource is composable and
        // cannot be called inside the onMapClicked lambda. Every click reuses the captured string.
        val mapLabel = stringResource(
            StringResources.checkout_map_preview_delivery_map_label,
        )

        AddressDetailScreen(
            modifier = Modifier.fillMaxWidth(),
            viewModel = viewModel,
            onAddressSaved = { address ->
                activity.viewModel.processIntent(AddressSaved(address))
            },
            onBackClicked = pressBack,
            onEditPinClicked = { address ->
                activity.viewModel.processIntent(EditPinClicked(address))
            },
            onMapClicked = { location ->
                activity.openMapsNavigation(
                    location.latitude,
                    location.longitude,
                    mapLabel,
                )
            },
        )
    }
}
