package api.request

import app.cart3.Order

/**
 * Asks the components endpoint for the checkout's reorder component of a cart.
 */
data class CheckoutReorderRequest(
    private var view: String = CheckoutReorderEndpoint.CHECKOUT_REORDER.value,
    val data: Data? = null,
) {
    data class Data(
        val cart: Order? = null,
    )

    companion object {
        fun generateRequest(cart: Order): CheckoutReorderRequest {
            return CheckoutReorderRequest(data = Data(cart = cart))
        }
    }

    enum class CheckoutReorderEndpoint(val value: String) {
        CHECKOUT_REORDER("checkout.reorder")
    }
}
