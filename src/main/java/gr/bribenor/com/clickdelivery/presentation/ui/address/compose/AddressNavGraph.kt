/*
 * Registers each address screen as a composable destination keyed by its NavArg.Address route
 * type, so an instance can be passed wherever a NavHost graph-building lambda is expected.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.NavArg

class AddressNavGraph(
    private val pressBack: () -> Unit,
    private val activity: AddressComposeActivity,
    private val navController: NavHostController,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(navHost: NavGraphBuilder) {
        // The first three routes are made receivers of with and invoked with just the back-stack
        // entry, while the rest are called with the composable scope and entry.
        navHost.composable<NavArg.Address.Add> { with(AddScreenRoute(pressBack, activity)) { invoke(it) } }
        navHost.composable<NavArg.Address.List> { with(ListScreenRoute(activity, pressBack)) { invoke(it) } }
        navHost.composable<NavArg.Address.Details> { with(DetailsScreenRoute(activity, pressBack)) { invoke(it) } }
        navHost.composable<NavArg.Address.EditMapPin> { EditPinRoute(activity, pressBack)(this, it) }
        navHost.composable<NavArg.Address.Map> { AddressMapRoute(activity, pressBack)(this, it) }
        navHost.composable<NavArg.Address.Verification> { AddressVerificationRoute(activity, pressBack)(this, it) }
        // Only the region selector also receives the nav controller.
        navHost.composable<NavArg.Address.RegionSelect> { RegionSelectRoute(navController, activity, pressBack)(this, it) }
    }
}
