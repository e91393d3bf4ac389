package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan

import androidx.compose.runtime.MutableState
import subscription.SubscriptionInfo

import kotlinx.coroutines.flow.FlowCollector

/**
 * Custom event collector for one-off UI events related to the SubscriptionPlan screen.
 *
 * @param onSubscriptionCreated Callback for UI event SubscriptionCreated
 * @param onOpenScaWebViewFragment Callback for UI event OpenScaWebViewFragment
 * @param onHtmlLinkClicked Callback for UI event HtmlLinkClicked
 * @param onPaymentMethodButtonClicked Callback for UI event StartPaymentMethodSelection
 * @param onDismissRequest Callback for UI event Dismiss
 * @param showLoading Loading flag state.
 * @param showError Error flag state.
 */
private class PlanSelectionEventCollector(
    private val onSubscriptionCreated: (info: SubscriptionInfo?) -> Unit,
    private val onOpenScaWebViewFragment: (url: String) -> Unit,
    private val onHtmlLinkClicked: (url: String) -> Unit,
    private val onPaymentMethodButtonClicked: () -> Unit,
    private val onDismissRequest: (Boolean) -> Unit,
    private val showLoading: MutableState<Boolean>,
    private val showError: MutableState<Boolean>,
) : FlowCollector<SubscriptionPlanViewModel.UiEvent> {
    /**
     * After any event, at most one of showLoading and showError is true. Every branch sets both
     * flags, and Loading always clears the error.
     */
    override suspend fun emit(value: SubscriptionPlanViewModel.UiEvent) {
        when (value) {
            is SubscriptionPlanViewModel.UiEvent.SubscriptionCreated -> {
                // The flags are reset before the callback runs, so the callback already sees a
                // cleared state.
                showLoading.value = false
                showError.value = false
                onSubscriptionCreated(value.info)
            }

            is SubscriptionPlanViewModel.UiEvent.OpenScaWebViewFragment -> {
                showLoading.value = false
                showError.value = false
                onOpenScaWebViewFragment(value.url)
            }

            is SubscriptionPlanViewModel.UiEvent.HtmlLinkClicked -> {
                showLoading.value = false
                showError.value = false
                value.url?.let { onHtmlLinkClicked(it) }
            }

            SubscriptionPlanViewModel.UiEvent.Error -> {
                showLoading.value = false
                showError.value = true
            }

            is SubscriptionPlanViewModel.UiEvent.Loading -> {
                showError.value = false
                // Loading carries its own flag, so Loading(false) hides the loading state without
                // showing an error.
                showLoading.value = value.value
            }

            SubscriptionPlanViewModel.UiEvent.StartPaymentMethodSelection -> {
                showLoading.value = false
                showError.value = false
                onPaymentMethodButtonClicked()
            }

            SubscriptionPlanViewModel.UiEvent.Dismiss -> {
                showLoading.value = false
                showError.value = false
                // Dismiss always passes false to onDismissRequest.
                onDismissRequest(false)
            }
        }
    }
}
