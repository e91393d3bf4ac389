/*
 * Renders the add-address destination and routes its callbacks into the hosting activity's view
 * model. The route reads its typed arguments from the back stack entry and gets a screen-scoped
 * view model through Hilt. Each screen callback becomes an intent on the activity's view model,
 * except back, which calls the supplied pressBack lambda.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add.AddressAddScreen
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add.AddressAddViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.NavArg

/**
 * Composes the address add screen inside the shared nav host.
 */
internal class AddScreenRoute(
    private val pressBack: () -> Unit,
    private val activity: AddressComposeActivity,
) {

    @Composable
    operator fun AnimatedVisibilityScope.invoke(backStackEntry: NavBackStackEntry) {
        // Decodes the entry's typed route into NavArg.Address.Add. Its showBackButton flag is
        // passed straight to the screen as the first argument.
        val args = backStackEntry.toRoute<NavArg.Address.Add>()

        // Inside a nav host, hiltViewModel is scoped to this back stack entry, so the screen's
        // state lives as long as the destination.
        val viewModel = hiltViewModel<AddressAddViewModel>()
        AddressAddScreen(
            args.showBackButton,
            modifier = Modifier.fillMaxWidth(),
            viewModel = viewModel,
            onBackClicked = pressBack,
            onAddressAdded = { address ->
                activity.viewModel.processIntent(AddressAdded(address))
            },
            onDetectLocationClicked = {
                activity.viewModel.processIntent(DetectLocationClicked.INSTANCE)
            },
            onUserProfileClicked = {
                activity.viewModel.processIntent(UserProfileClicked.INSTANCE)
            },
        )
    }
}
