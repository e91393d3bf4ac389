package domain.order

/**
 * The step of the order flow the cart is sent from; value is what the cart request carries as its
 * "step".
 */
enum class OrderStep(val value: String) {
    SHOP_PROFILE("shop_profile"),
    CHECKOUT("checkout")
}
