/*
 * Renders a drawer for picking a subscription plan. Plan draws one selectable card per PlanData,
 * and SubscriptionPlanSelectionDrawer hosts the list inside CustomDrawer, backed by
 * SubscriptionPlanViewModel. The drawer reads uiState with lifecycle awareness and hands it to
 * PlanListContent together with the view model and callbacks. A single collector of uiEvent turns
 * view model events into local loading or error flags, or into calls to the host's callbacks.
 * Selection is never stored here: cards only report taps, and what looks selected comes from
 * plan.isSelected in the incoming state.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan

import subscription.SubscriptionInfo
import androidx.compose.material3.ExperimentalMaterial3Api
import app.ui.model.AvailabilityState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import gr.bribenor.com.clickdelivery.compose.composable.CustomDrawer
import gr.bribenor.com.clickdelivery.compose.composable.ErrorDrawer
import gr.bribenor.com.clickdelivery.compose.composable.LoadingDialog
import gr.bribenor.com.clickdelivery.compose.composable.Badge
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import gr.bribenor.com.clickdelivery.compose.theme.Dimens
import gr.bribenor.com.clickdelivery.compose.theme.Dimens.SpinnerDimens
import gr.bribenor.com.clickdelivery.compose.theme.Dimens.SpacingScale
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan.SubscriptionPlanViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan.SubscriptionPlanViewModel.PlanData

/**
 * Both the card click and the radio button call onPlanSelected with the same plan. The card never
 * flips its own selection, so it only looks selected once the caller supplies a PlanData whose
 * isSelected is true.
 */
@Composable
internal fun Plan(
    plan: PlanData,
    onPlanSelected: (plan: PlanData) -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = MaterialTheme.colorScheme
    val typography = MaterialTheme.typography
    val shape = MaterialTheme.shapes.small

    val isSelected = plan.isSelected
    // A selected card swaps outline and surface for primary and primaryContainer. The badge below
    // uses colors one step stronger than the card's background in each case.
    val border = if (!isSelected) colors.outline else colors.primary
    val background = if (!isSelected) colors.surface else colors.primaryContainer

    // Modifier order matters here. Clip comes before background so the fill follows the rounded
    // shape, and the border uses the same shape. Padding comes after singleClick, so the padded
    // area is clickable too.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .background(color = background)
            .border(Dimens.divider, border, shape)
            .singleClick { onPlanSelected(plan) }
            .padding(SpacingScale.medium)
    ) {
        // Seven references are created up front. refBadge and refDescription are only bound to a
        // composable when badgeLabel or description is non-null.
        val (
            refLabel, refPrice, refPriceWithoutDiscount,
            refPeriod, refDescription, refBadge,
            refRadioButton
        ) = createRefs()

        Text(
            modifier = Modifier.constrainAs(refLabel) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                // The label's bottom is tied to the badge's bottom, so the label lines up
                // vertically with the badge next to it.
                bottom.linkTo(refBadge.bottom)
            },
            text = plan.label,
            color = colors.onSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = typography.bodyMedium
        )
        // The badge is drawn only when badgeLabel is non-null, which also lets it be passed as the
        // badge text.
        if (plan.badgeLabel != null) {
            Badge(
                modifier = Modifier
                    .padding(start = SpacingScale.small)
                    .constrainAs(refBadge) {
                        start.linkTo(refLabel.end)
                        top.linkTo(parent.top)
                    },
                badgeType = AvailabilityState.Dynamic(
                    backgroundColor = if (isSelected) colors.primary else colors.primaryContainer,
                    textColor = if (isSelected) colors.surface else colors.primary,
                    text = plan.badgeLabel,
                    iconUrl = null
                )
            )
        }
        // Price, strikethrough original price and period form one row under the label, each linked
        // start to end of the previous one.
        Text(
            modifier = Modifier
                .padding(top = SpacingScale.small)
                .constrainAs(refPrice) {
                    start.linkTo(parent.start)
                    top.linkTo(refLabel.bottom)
                },
            text = plan.price,
            color = colors.onSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = typography.titleSmall.copy(fontWeight = FontWeight.Bold)
        )
        Text(
            modifier = Modifier
                .padding(top = SpacingScale.small)
                .constrainAs(refPriceWithoutDiscount) {
                    start.linkTo(refPrice.end)
                    top.linkTo(refPrice.top)
                    // Linking both top to the price's top and bottom to the period's bottom places
                    // the smaller labelMedium text between them instead of top-aligning it.
                    bottom.linkTo(refPeriod.bottom)
                },
            text = plan.priceWithoutDiscount,
            color = colors.onSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = typography.labelMedium.copy(textDecoration = TextDecoration.LineThrough)
        )
        Text(
            modifier = Modifier
                .padding(top = SpacingScale.small)
                .constrainAs(refPeriod) {
                    start.linkTo(refPriceWithoutDiscount.end)
                    top.linkTo(refLabel.bottom)
                },
            text = plan.period,
            color = colors.onSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = typography.titleSmall.copy(fontWeight = FontWeight.Bold)
        )
        // The optional description sits below the price. It runs from the card's start to the
        // radio button's start.
        if (plan.description != null) {
            Text(
                modifier = Modifier
                    .padding(top = SpacingScale.small)
                    .constrainAs(refDescription) {
                        start.linkTo(parent.start)
                        top.linkTo(refPrice.bottom)
                        end.linkTo(refRadioButton.start)
                    },
                text = plan.description,
                color = colors.onSurfaceVariant,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = typography.bodySmall
            )
        }
        // Setting LocalMinimumInteractiveComponentSize to 0.dp removes the 48dp touch area
        // Material3 adds around the RadioButton. This lets it sit flush in the top-end corner,
        // while the card's own click still covers the surrounding space.
        CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides 0.dp) {
            RadioButton(
                modifier = Modifier.constrainAs(refRadioButton) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                },
                selected = isSelected,
                onClick = { onPlanSelected(plan) }
            )
        }
    }
}

@Preview
@Composable
private fun SubscriptionCancelConfirmPreview() {
    AppTheme(darkTheme = true) {
    }
}

/**
 * Shows the plan list in a CustomDrawer and forwards view model events to the host callbacks. The
 * loading dialog and the error drawer are drawn on top whenever their flags are set.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubscriptionPlanSelectionDrawer(
    onPaymentMethodButtonClicked: () -> Unit,
    onDismissRequest: (backButton: Boolean) -> Unit,
    onSubscriptionCreated: (info: SubscriptionInfo?) -> Unit,
    onOpenScaWebViewFragment: (redirectUrl: String) -> Unit,
    onHtmlLinkClicked: (url: String) -> Unit,
    onCouponClicked: (url: String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: SubscriptionPlanViewModel = viewModel()
) {
    // Both flags are remembered, so they survive recomposition and are set by uiEvent. Each is
    // cleared by its own overlay's dismiss handler.
    var showLoading by remember { mutableStateOf(false) }
    var showError by remember { mutableStateOf(false) }

    if (showLoading) {
        LoadingDialog(
            modifier = Modifier.width(SpinnerDimens.width),
            onDismissRequest = { showLoading = false }
        )
    }
    if (showError) {
        ErrorDrawer(
            modifier = Modifier.fillMaxWidth(),
            onDismissRequest = { showError = false },
            title = stringResource(StringResources.subscription_error_title)
        )
    }
    // Keyed on Unit, the collector starts once when the drawer enters composition and keeps
    // collecting the first viewModel it saw until the drawer leaves.
    LaunchedEffect(Unit) {
        viewModel.uiEvent.collect { uiEvent ->
            when (uiEvent) {
                is SubscriptionPlanViewModel.UiEvent.SubscriptionCreated -> {
                    onSubscriptionCreated(uiEvent.info)
                }

                is SubscriptionPlanViewModel.UiEvent.Error -> {
                    showError = true
                }

                is SubscriptionPlanViewModel.UiEvent.OpenScaWebViewFragment -> {
                    onOpenScaWebViewFragment(uiEvent.url)
                }

                is SubscriptionPlanViewModel.UiEvent.Loading -> {
                    // Loading carries a boolean, so the same event type both shows and hides the
                    // dialog.
                    showLoading = uiEvent.value
                }

                is SubscriptionPlanViewModel.UiEvent.HtmlLinkClicked -> {
                    // A HtmlLinkClicked event with a null url is ignored.
                    uiEvent.url?.let { onHtmlLinkClicked(it) }
                }

                // StartPaymentMethodSelection and Dismiss are matched without is, as single
                // instances rather than types.
                SubscriptionPlanViewModel.UiEvent.StartPaymentMethodSelection -> {
                    onPaymentMethodButtonClicked()
                }

                // Dismiss always reports no refresh.
                SubscriptionPlanViewModel.UiEvent.Dismiss -> {
                    onDismissRequest(false)
                }
            }
        }
    }

    // The State object itself is passed to PlanListContent, while the state delegate is what the
    // dismiss lambda reads.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val state by uiState

    // Dismissing reports true only when the current couponCode is non-blank. For example, null or
    // "   " gives false and "ABC" gives true. The value is read when the dismiss happens, not when
    // the lambda is created.
    CustomDrawer(
        modifier = modifier,
        onDismissRequest = {
            onDismissRequest(!state.couponCode.isNullOrBlank())
        }
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxWidth()
                .padding(top = SpacingScale.verticalLarge),
            horizontalAlignment = Alignment.CenterHorizontally,
            // Title, subtitle, one card per plan, footer, then the payment and coupon content.
            content = PlanListContent(
                state = uiState,
                viewModel = viewModel,
                onHtmlLinkClicked = onHtmlLinkClicked,
                onPaymentMethodButtonClicked = onPaymentMethodButtonClicked,
                onCouponClicked = onCouponClicked
            )
        )
    }
}
