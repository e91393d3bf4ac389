package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import gr.bribenor.com.clickdelivery.compose.theme.Dimens

/**
 * Implements (LazyListScope) -> Unit, so an instance can be passed straight as lazy list content.
 * Rows are emitted in order: title, optional subtitle, plans, optional footer, then plan
 * selection.
 */
internal class PlanListContent(
    private val state: State<SubscriptionPlanViewModel.ViewState>,
    private val viewModel: SubscriptionPlanViewModel,
    private val onHtmlLinkClicked: (String) -> Unit,
    private val onPaymentMethodButtonClicked: () -> Unit,
    private val onCouponClicked: (String) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {

        scope.item {
            TitleItem(state)
        }

        // The subtitle row is added only for a non-null, non-empty subtitle.
        if (!state.value.subtitle.isNullOrEmpty()) {
            scope.item {
                SubtitleItem(state)
            }
        }

        // Plans are read once, so keys and index lookups all use the list from this pass.
        val plans = state.value.plans

        // Keys come from PlanIdSelector over the same list. A null content type puts every plan
        // row in one reuse group.
        scope.items(
            count = plans.size,
            key = PlanIdSelector(
                planData = plans
            ),
            contentType = { null }
        ) { index ->

            val planData = plans[index]

            // The handler is rebuilt only when the view model or this row's plan changes.
            val onPlanActionClicked = remember(
                viewModel,
                planData
            ) {
                PlanClickHandler(
                    viewModel = viewModel,
                    planData = planData
                )
            }

            Plan(
                plan = planData,
                onPlanActionClicked = onPlanActionClicked,
                modifier = Modifier.padding(
                    start = Dimens.SpacingScale.medium,
                    top = 0.dp,
                    end = Dimens.SpacingScale.medium,
                    bottom = Dimens.SpacingScale.medium
                )
            )
        }

        if (!state.value.footerLabel.isNullOrEmpty()) {
            scope.item {
                FooterTextItem(
                    onHtmlLinkClicked = onHtmlLinkClicked,
                    state = state
                )
            }
        }

        scope.item {
            ConstraintLayout {
                PlanSelectionContent(
                    onCouponClicked = onCouponClicked,
                    viewModel = viewModel,
                    onPaymentMethodButtonClicked = onPaymentMethodButtonClicked,
                    state = state
                )
            }
        }
    }
}
