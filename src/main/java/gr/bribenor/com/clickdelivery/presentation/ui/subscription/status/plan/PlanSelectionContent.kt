/*
 * Composes the bottom block of the plan screen and places its children inside a ConstraintLayout
 * scope that the caller supplies, so invoke must run within that layout's content. The CTA button
 * is pinned to the parent's bottom. The coupon/payment row and the optional snack are both
 * anchored to the button's top. Every value comes from stateDelegate at composition time. Clicks
 * go two ways: to the caller's callbacks (coupon, payment method) and to the view model (coupon,
 * snack dismissal, proceed).
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.compose.composable.Coupon
import gr.bribenor.com.clickdelivery.compose.composable.MainButton
import gr.bribenor.com.clickdelivery.compose.composable.PaymentMethodButton
import gr.bribenor.com.clickdelivery.compose.composable.SpacingStyle
import gr.bribenor.com.clickdelivery.compose.composable.snack.SnackViewContainer
import gr.bribenor.com.clickdelivery.compose.theme.Dimens
import mapper3.TextMapper

/**
 * Represent the final plan selection view: the coupon / payment method row,
 * an optional snack message and the CTA button, placed in a constraint layout scope.
 */
class PlanSelectionContent(
    private val scope: ConstraintLayoutScope,
    private val viewModel: SubscriptionPlanViewModel,
    private val onPaymentMethodButtonClicked: () -> Unit,
    private val stateDelegate: State<SubscriptionPlanViewModel.UiState>,
    private val onCouponClicked: (couponCode: String) -> Unit,
) {

    @Composable
    operator fun invoke() {
        val radius = Dimens.radiusMedium
        // Only the top corners are rounded, so the card's bottom edge meets the CTA button below
        // it squarely.
        val shape = RoundedCornerShape(
            topStart = radius,
            topEnd = radius
        )
        // The refs are created from the caller's scope on each composition. snackViewRef is
        // attached only while a snack message exists.
        val (rowRef, snackViewRef, ctaButtonRef) = scope.createRefs()
        val rowModifier = with(scope) {
            Modifier
                .fillMaxWidth()
                .shadow(elevation = Dimens.elevationMedium, shape = shape)
                .clip(shape)
                .background(MaterialTheme.colors.surface)
                .padding(Dimens.SpacingScale.medium)
                .constrainAs(rowRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // Linking the row's bottom to the button's top stacks the card directly above
                    // the CTA.
                    bottom.linkTo(ctaButtonRef.top)
                }
        }
        Row(
            modifier = rowModifier,
            horizontalArrangement = Arrangement.spacedBy(Dimens.SpacingScale.horizontalSmall),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When the payment button is also shown, the coupon wraps its own width and leaves the
            // rest of the row to the payment button's fillMaxWidth. Otherwise the coupon takes the
            // full width.
            val columnSizeModifier = if (stateDelegate.value.showPaymentMethod) {
                Modifier.wrapContentWidth()
            } else {
                Modifier.fillMaxWidth()
            }
            AnimatedVisibility(
                visible = stateDelegate.value.showCouponSelection,
                enter = expandVertically(),
                exit = shrinkVertically()
            ) {
                Coupon(
                    modifier = columnSizeModifier,
                    code = stateDelegate.value.couponCode.orEmpty(),
                    alignment = if (stateDelegate.value.showPaymentMethod) {
                        Alignment.CenterEnd
                    } else {
                        Alignment.CenterStart
                    },
                    onCouponClicked = { couponCode ->
                        onCouponClicked(couponCode)
                        viewModel.onCouponClicked(couponCode)
                    }
                )
            }

            if (stateDelegate.value.showPaymentMethod) {
                val modifier = Modifier.fillMaxWidth()
                val creditCard = stateDelegate.value.selectedCreditCard
                // A selected card shows its cardNumber. With no card, the subtitle falls back to
                // the "add credit card" string.
                val creditCardAppearance = creditCard?.cardNumber ?: stringResource(id = StringResources.credit_card_add)
                PaymentMethodButton(
                    modifier = modifier,
                    subtitle = creditCardAppearance,
                    drawableRes = if (creditCard != null) Drawables.ic_credit_card else null,
                    onClick = onPaymentMethodButtonClicked
                )
            }
        }

        // The snack is composed only while snackMessage is non-null. Dismissing it is reported to
        // the view model, which controls when it disappears.
        stateDelegate.value.snackMessage?.let { snackViewData ->
            val context = LocalContext.current
            val snackModifier = with(scope) {
                Modifier.constrainAs(snackViewRef) {
                    // Like the row, the snack is anchored to the button's top. It is declared
                    // after the row, so it is drawn over the row's area.
                    bottom.linkTo(ctaButtonRef.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            }
            SnackViewContainer(
                modifier = snackModifier,
                snackText = TextMapper.toString(snackViewData.text, context.resources),
                onDismiss = {
                    viewModel.onSnackBarDismissed()
                }
            )
        }

        val mainButtonModifier = with(scope) {
            Modifier.constrainAs(ctaButtonRef) {
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
        }
        MainButton(
            modifier = mainButtonModifier,
            title = stateDelegate.value.ctaText,
            styleType = SpacingStyle.SPACING_WITH_BORDER,
            onClick = viewModel::onProceedClicked,
            backgroundColor = if (stateDelegate.value.isFormValid) {
                MaterialTheme.colors.primary
            } else {
                MaterialTheme.colors.onBackground
            }
        )
    }
}
