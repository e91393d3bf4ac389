package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan

// Item key: the plan's id
private object PlanIdSelector :
    (SubscriptionPlanViewModel.PlanData) -> Any by { it.id }
