/*
 * Bundles the cart's totals, order thresholds, delivery cost and display flags into one data
 * class, defaulting every field except resumedCartTimestamp.
 */
package app.cart3

/**
 * Every construction must pass resumedCartTimestamp, which may be null; the var fields can change
 * after construction.
 */
data class CartInfoMapModel(
    var productsCount: Int = 0,
    var price: Double = 0.0,
    var priceWithoutDiscount: Double = 0.0,
    var remainingAmountToReachMinimumOrder: Double = 0.0,
    val minimumOrderCharge: Double = 0.0,
    val minimumChargeForFreeTransport: Double = 0.0,
    val currentAmountForFreeTransport: Double = 0.0,
    val basketBasedDeliveryCost: BasketBasedDeliveryCost? = null,
    val targetProgress: BasketEvent = BasketEvent.Loading,
    val isLoading: Boolean = false,
    var paymentMethodIsGooglePay: Boolean = false,
    var shouldShowSmallOrderFee: Boolean = false,
    val resumedCartTimestamp: String?
)
