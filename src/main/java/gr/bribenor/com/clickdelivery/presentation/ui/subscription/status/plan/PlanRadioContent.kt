package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

/**
 * Radio button content for a plan.
 *
 * @param constraintLayoutScope Constraint scope for the current layout.
 * @param radioRef Reference to the layout anchor for the radio button.
 * @param plan The plan that this button corresponds to.
 * @param onPlanSelected Callback for the user selecting this plan.
 */
@Composable
private fun PlanRadioContent(
    constraintLayoutScope: ConstraintLayoutScope,
    radioRef: ConstrainedLayoutReference,
    plan: SubscriptionPlanViewModel.PlanData,
    onPlanSelected: (SubscriptionPlanViewModel.PlanData) -> Unit,
) {
    // remember is keyed on both onPlanSelected and plan. A new PlanSelectAction is built only when
    // one of them changes, and otherwise the same onClick instance survives recomposition.
    RadioButton(
        selected = plan.isSelected,
        onClick = remember(onPlanSelected, plan) { PlanSelectAction(onPlanSelected, plan) },
        modifier = with(constraintLayoutScope) {
            // radioRef is tied only through the parent, so its position never depends on
            // another element's constraints.
            Modifier.constrainAs(radioRef) {
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }
        },
        colors = RadioButtonDefaults
            .colors(
                selectedColor = MaterialTheme
                    .colorScheme
                    .primary,
                unselectedColor = MaterialTheme
                    .colorScheme
                    .outline,
            ),
    )
}

/**
 * This reports the plan captured when it was built. A changed plan needs a new instance, which the
 * remember keys provide.
 */
private class PlanSelectAction(
    private val onPlanSelected: (SubscriptionPlanViewModel.PlanData) -> Unit,
    private val plan: SubscriptionPlanViewModel.PlanData,
) : () -> Unit by {
    onPlanSelected(plan)
}
