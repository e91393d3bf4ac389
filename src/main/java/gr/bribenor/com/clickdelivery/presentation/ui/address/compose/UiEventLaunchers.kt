/*
 * Suspends while collecting the activity view model's uiEvent flow, routing every emitted event
 * through a UiEventCollector bound to the same activity and nav controller.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose

import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope

class UiEventLaunchers(
    private val activity: AddressComposeActivity,
    private val navController: NavHostController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.uiEvent.collect(UiEventCollector(activity, navController))
    }
}
