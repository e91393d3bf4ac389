/*
 * Maps a cart domain model into the cart bar view model, which holds a product count, a plain or
 * discounted price, a target progress bar and a button label. The public toViewModel reads extra
 * delivery and minimum-order state from CartManager. It passes the basket event to the private
 * toViewModel, which picks a progress action and calls one of the two progress builders. Each
 * builder turns an amount ratio into a percentage that never drops below 5. toViewModelForCheckout
 * picks a button variant or, for Google Pay, keeps only the progress part.
 */
package app.cart4

import app.cart3.BasketEvent
import app.cart3.CartInfoMapModel
import app.payment.PaymentMethod2
import domain.combo.ViewTextStringResource
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.presentation.views.Price
import gr.bribenor.com.clickdelivery.presentation.views.ProgressAction
import gr.bribenor.com.clickdelivery.presentation.views.CartInfoMapModel as ViewCartInfo
import gr.bribenor.com.clickdelivery.presentation.views.CartInfoMapModel.ProgressTargetModel
import gr.bribenor.com.clickdelivery.presentation.views.CartInfoMapModel.ViewCartInfoModel
import gr.bribenor.com.clickdelivery.presentation.views.ViewTargetProgressModel
import gr.bribenor.com.clickdelivery.utils.extensions.asMoneyEuroFormatted
import mapper3.TextMapper

/**
 * Builds the delivery-cost progress. When the next delivery cost is zero or null, the gap is the
 * next-tier remainder. If that remainder is also zero, the gap is the free-transport minimum minus
 * the current amount. When a next delivery cost exists, the gap is the next-tier remainder. A
 * progress message already on the model always takes precedence over the generated text.
 */
private fun generateDeliveryCostTargetViewModel(
    cartInfo: CartInfoMapModel,
    isCheckout: Boolean?,
): ViewTargetProgressModel {
    var deliveryProgressMessage =
        cartInfo.basketBasedDeliveryCost?.progressMessage?.let(TextMapper::toViewModel)
    var amount = cartInfo.basketBasedDeliveryCost?.nextDeliveryCost ?: 0.0

    // Example with no tier data: a minimum of 15.0 and a current amount of 10.0 give an amount of
    // 5.0. Progress is then 10/(10+5) = 0.666, which becomes 66.
    if (amount == 0.0) {
        amount = if ((cartInfo.basketBasedDeliveryCost?.remainderForNextTier ?: 0.0) == 0.0) {
            cartInfo.minimumChargeForFreeTransport - cartInfo.currentAmountForFreeTransport
        } else {
            cartInfo.basketBasedDeliveryCost?.remainderForNextTier ?: 0.0
        }

        if (deliveryProgressMessage == null) {
            deliveryProgressMessage =
                ViewTextStringResource(
                    StringResources.delivery_minimum_free_delivery_cost_info,
                    listOf(amount.asMoneyEuroFormatted()),
                )
        }

        // The floor also covers a zero total: 0/0 gives NaN, 0.05 < NaN is false, so the progress
        // becomes 5.
        return ViewTargetProgressModel(
            text = deliveryProgressMessage,
            maxProgress = 100,
            // Show at least 5% progress
            progress =
            ((0.05.coerceAtLeast(cartInfo.currentAmountForFreeTransport / (cartInfo.currentAmountForFreeTransport + amount))) * 100).toInt(),
            showArrow = isCheckout,
        )
    }

    // The default tiered text states how much more to spend and how much delivery gets cheaper.
    // For example, a current cost of 3.0 and a next cost of 1.5 give a difference of 1.5.
    if (deliveryProgressMessage == null) {
        val remainder = cartInfo.basketBasedDeliveryCost?.remainderForNextTier ?: 0.0
        val costDifference =
            (cartInfo.basketBasedDeliveryCost?.currentDeliveryCost ?: 0.0) -
                (cartInfo.basketBasedDeliveryCost?.nextDeliveryCost ?: 0.0)
        deliveryProgressMessage =
            ViewTextStringResource(
                StringResources.delivery_cost_target_info,
                listOf(remainder.asMoneyEuroFormatted(), costDifference.asMoneyEuroFormatted()),
            )
    }

    // Here the bar gap is the next-tier remainder. For example, a remainder of 4.0 with a current
    // amount of 12.0 gives 12/16, so 75.
    amount = cartInfo.basketBasedDeliveryCost?.remainderForNextTier ?: 0.0

    return ViewTargetProgressModel(
        text = deliveryProgressMessage,
        maxProgress = 100,
        progress =
        ((0.05.coerceAtLeast(cartInfo.currentAmountForFreeTransport / (cartInfo.currentAmountForFreeTransport + amount))) * 100).toInt(),
        showArrow = isCheckout,
    )
}

/**
 * The filled part of the ratio is still the free-transport current amount, and the gap is the
 * amount still missing to reach the minimum order.
 */
private fun generateMinimumOrderTargetViewModel(
    cartInfo: CartInfoMapModel,
    isCheckout: Boolean?,
): ViewTargetProgressModel {
    val remainingAmountToReachMinimumOrder = cartInfo.remainingAmountToReachMinimumOrder
    return ViewTargetProgressModel(
        text =
        ViewTextStringResource(
            StringResources.delivery_minimum_order_cost_info,
            listOf(remainingAmountToReachMinimumOrder.asMoneyEuroFormatted()),
        ),
        maxProgress = 100,
        progress =
        ((
            0.05.coerceAtLeast(
                cartInfo.currentAmountForFreeTransport / (cartInfo.currentAmountForFreeTransport + remainingAmountToReachMinimumOrder),
            )
            ) * 100).toInt(),
        showArrow = isCheckout,
    )
}

/**
 * A discount is shown only when the price is strictly below the undiscounted price. An equal or
 * higher price yields a normal price.
 */
private fun toViewCartInfoPrice(cartInfo: CartInfoMapModel): Price =
    if (cartInfo.price < cartInfo.priceWithoutDiscount) {
        Price.Discount(cartInfo.price, cartInfo.priceWithoutDiscount)
    } else {
        Price.Normal(cartInfo.price)
    }

/**
 * While the cart is loading, the delivery-cost progress is hidden whatever the event. Idle shows
 * delivery-cost progress, Loading hides minimum-order progress, and ShowMinimumOrderProgress
 * passes its event through.
 */
private fun toViewModel(
    targetProgress: BasketEvent,
    cartInfo: CartInfoMapModel,
    isCheckout: Boolean?,
): ProgressAction {
    if (cartInfo.isLoading) {
        return ProgressAction.HideDeliveryCostProgress
    }

    return when (targetProgress) {
        BasketEvent.Idle -> {
            return ProgressAction.ShowDeliveryCostProgress(
                generateDeliveryCostTargetViewModel(cartInfo, isCheckout),
            )
        }

        BasketEvent.Loading -> {
            ProgressAction.HideMinimumOrderProgress
        }

        is BasketEvent.ShowMinimumOrderProgress -> {
            ProgressAction.ShowMinimumOrderProgress(
                targetProgressModel = generateMinimumOrderTargetViewModel(cartInfo, isCheckout),
                event = targetProgress.event,
            )
        }
    }
}

/**
 * The isCheckout and isSmallOrderFee flags only choose the button label, and the small-order fee
 * takes precedence.
 */
fun CartInfoMapModel.toViewModel(
    cartManager: CartManager = CartManager.getInstance(),
    isSmallOrderFee: Boolean = false,
    isCheckout: Boolean,
): ViewCartInfoModel {
    val size = productsCount
    val price = toViewCartInfoPrice(this)
    val targetProgress = this.targetProgress
    // Because && binds tighter than ||, this is true for a nonzero sof amount, or when a next tier
    // remains and the hard minimum remainder is zero. The result becomes the progress arrow flag,
    // not the caller's isCheckout.
    val shouldMinimumOrderBeLoaded =
        (cartManager.basketBasedDeliveryCost?.remainderForNextTier ?: 0.0) > 0.0 &&
            (cartManager.minimumOrderValue?.remainderForHardMov ?: 0.0) == 0.0 ||
            (cartManager.minimumOrderValue?.sofAmount ?: 0.0) != 0.0

    val progress =
        toViewModel(
            targetProgress = targetProgress,
            cartInfo = this,
            isCheckout = shouldMinimumOrderBeLoaded,
        )
    val targetActionObservable = cartManager.targetActionObservable
    val buttonText =
        when {
            isSmallOrderFee -> ViewTextStringResource(StringResources.jalnetec_continue)
            isCheckout -> ViewTextStringResource(StringResources.cart_send_order)
            else -> ViewTextStringResource(StringResources.my_cart)
        }
    return ViewCartInfoModel(
        productsCount = size,
        cartInfoPrice = price,
        targetProgress = progress,
        targetActionObservable = targetActionObservable,
        buttonText = buttonText,
    )
}

/**
 * A small-order fee takes precedence over the payment method. With Google Pay, only the progress
 * and its observable are returned. Any other payment method gets the full checkout model.
 */
fun CartInfoMapModel.toViewModelForCheckout(
    cartManager: CartManager = CartManager.getInstance(),
): ViewCartInfo {
    when {
        shouldShowSmallOrderFee ->
            return toViewModel(
                cartManager,
                isSmallOrderFee = true,
                isCheckout = true,
            )

        cartManager.selectedPaymentMethod == PaymentMethod2.GOOGLE_PAY -> {
            // For Google Pay only the target progress is shown
            val model =
                toViewModel(
                    cartManager,
                    isCheckout = true,
                    isSmallOrderFee = false,
                )
            return ProgressTargetModel(
                targetProgress = model.targetProgress,
                targetActionObservable = model.targetActionObservable,
            )
        }

        else ->
            return toViewModel(cartManager, isSmallOrderFee = false, isCheckout = true)
    }
}
