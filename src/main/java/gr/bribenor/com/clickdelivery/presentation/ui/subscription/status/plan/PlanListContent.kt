/*
 * Builds the subscription plan screen as a function over LazyListScope, reading the current
 * UiState each time it is invoked. It emits, in order, a centered title, an HTML subtitle only
 * when one is present, one row per plan keyed by plan id, a footer only when a footer label
 * exists, and a final ConstraintLayout row that holds the plan selection controls. Plan taps go to
 * the view model through a remembered per-plan handler; link, coupon and payment-method actions go
 * to the lambdas passed in by the caller.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import gr.bribenor.com.clickdelivery.compose.theme.Dimens

/**
 * Holds the UiState as a State, so each item lambda reads state.value when it composes rather than
 * when the list is built.
 */
internal class PlanListContent(
    private val state: State<SubscriptionPlanViewModel.UiState>,
    private val viewModel: SubscriptionPlanViewModel,
    private val onHtmlLinkClicked: (String) -> Unit,
    private val onPaymentMethodButtonClicked: () -> Unit,
    private val onCouponClicked: (String) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {

        scope.titleItem(state)

        if (!state.value.subtitle.isNullOrEmpty()) {
            scope.subtitleItem(state)
        }

        // Plan ids must be unique within this list, because LazyList rejects two items with the
        // same key.
        val plans = state.value.plans

        scope.items(
            count = plans.size,
            key = { index -> PlanIdSelector(plans[index]) },
            contentType = { null }
        ) { index ->

            val planData = plans[index]

            // The handler is rebuilt only when the view model or this plan's data changes, so Plan
            // receives the same callback instance across recompositions.
            val onPlanActionClicked = remember(
                viewModel,
                planData
            ) {
                PlanClickHandler(
                    viewModel = viewModel,
                    plan = planData
                )
            }

            Plan(
                plan = planData,
                onPlanSelected = onPlanActionClicked,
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
                    onHtmlLinkClicked = { url -> url?.let(onHtmlLinkClicked) },
                    stateDelegate = state
                )(this)
            }
        }

        scope.item {
            ConstraintLayout {
                // Built inside the ConstraintLayout and invoked at once, so the selection content
                // can place its children against this layout's scope.
                PlanSelectionContent(
                    scope = this,
                    onCouponClicked = onCouponClicked,
                    viewModel = viewModel,
                    onPaymentMethodButtonClicked = onPaymentMethodButtonClicked,
                    stateDelegate = state
                )()
            }
        }
    }
}

// Item key: the plan's id
private object PlanIdSelector :
    (SubscriptionPlanViewModel.PlanData) -> Any by { it.id }

/**
 * Ignores the plan passed when it is invoked and always reports the plan captured at construction
 * to onPlanClicked.
 */
private class PlanClickHandler(
    private val viewModel: SubscriptionPlanViewModel,
    private val plan: SubscriptionPlanViewModel.PlanData,
) : (SubscriptionPlanViewModel.PlanData) -> Unit by { viewModel.onPlanClicked(plan) }

private fun LazyListScope.titleItem(
    state: State<SubscriptionPlanViewModel.UiState>,
) {
    item {
        Text(
            modifier = Modifier.padding(
                start = Dimens.SpacingScale.horizontalMedium,
                end = Dimens.SpacingScale.horizontalMedium,
                bottom = Dimens.SpacingScale.extraSmall
            ),
            text = state.value.title,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.headlineSmall.copy(
                fontWeight = FontWeight.Bold,
            ),
            textAlign = TextAlign.Center,
        )
    }
}

private fun LazyListScope.subtitleItem(
    state: State<SubscriptionPlanViewModel.UiState>,
) {
    item {
        Text(
            modifier = Modifier.padding(
                start = Dimens.SpacingScale.horizontalMedium,
                end = Dimens.SpacingScale.horizontalMedium,
                bottom = Dimens.SpacingScale.medium
            ),
            text = AnnotatedString.fromHtml(state.value.subtitle ?: ""),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center,

            )
    }
}
