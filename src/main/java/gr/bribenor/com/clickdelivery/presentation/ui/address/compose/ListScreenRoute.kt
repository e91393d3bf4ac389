/*
 * Renders the address list destination and forwards its user actions to the activity's view model
 * as intents: selecting, adding and editing an address. Back calls pressBack instead. The screen's
 * own view model comes from Hilt, scoped to the current navigation destination, and the
 * backStackEntry parameter is not read.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list.AddressListScreen
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list.AddressListViewModel

/**
 * Composes the address list screen inside the shared nav host.
 */
internal class ListScreenRoute(
    private val activity: AddressComposeActivity,
    private val pressBack: () -> Unit,
) {

    @Composable
    operator fun AnimatedVisibilityScope.invoke(backStackEntry: NavBackStackEntry) {
        // Each callback maps to exactly one intent. Adding carries no address, so it sends the
        // AddAddressClicked singleton.
        val viewModel = hiltViewModel<AddressListViewModel>()
        AddressListScreen(
            modifier = Modifier.fillMaxWidth(),
            viewModel = viewModel,
            onAddressSelected = { address ->
                activity.viewModel.processIntent(AddressSelected(address))
            },
            onAddAddressClicked = {
                activity.viewModel.processIntent(AddAddressClicked.INSTANCE)
            },
            onEditAddressClicked = { address ->
                activity.viewModel.processIntent(EditAddressClicked(address))
            },
            onBackClicked = pressBack,
        )
    }
}
