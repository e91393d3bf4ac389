/*
 * Collects address view-model UI events and passes each one, with the nav controller, to the
 * activity's handleUiEvent for processing.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose

import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.FlowCollector

class UiEventCollector(
    private val activity: AddressComposeActivity,
    private val navController: NavHostController,
) : FlowCollector<AddressViewModel.UiEvent> {
    override suspend fun emit(value: AddressViewModel.UiEvent) {
        activity.handleUiEvent(navController, value)
    }
}
