/*
 * Maps each CancelSubmitViewModel.UiEvent to a UI effect. Error raises the error flag, Loading
 * copies its value into the loading flag, and SubscriptionCancelled calls the callback. Both flags
 * are MutableState objects owned by the drawer, so writing them here recomposes it.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.submit

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class UiEventCollector(
    private val onSubscriptionCanceled: () -> Unit,
    private val showLoading: MutableState<Boolean>,
    private val showError: MutableState<Boolean>
) : FlowCollector<CancelSubmitViewModel.UiEvent> {
    override suspend fun emit(value: CancelSubmitViewModel.UiEvent) {
        when (value) {
            CancelSubmitViewModel.UiEvent.Error -> {
                showError.value = true
            }
            is CancelSubmitViewModel.UiEvent.SubscriptionCancelled -> {
                onSubscriptionCanceled()
            }
            is CancelSubmitViewModel.UiEvent.Loading -> {
                showLoading.value = value.value
            }
        }
    }
}
