package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan

/**
 * This ignores the plan it is invoked with and always reports the plan given at construction.
 */
private class PlanClickHandler(
    private val viewModel: SubscriptionPlanViewModel,
    private val plan: SubscriptionPlanViewModel.PlanData,
) : (SubscriptionPlanViewModel.PlanData) -> Unit by { viewModel.onPlanClicked(plan) }
