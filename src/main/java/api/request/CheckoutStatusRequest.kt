package api.request

import app.cart3.Order

/**
 * Asks the components endpoint for the checkout's status component of a cart.
 */
data class CheckoutStatusRequest(
    private var view: String = CheckoutStatusEndpoint.CHECKOUT_STATUS.value,
    val data: Data? = null,
) {
    data class Data(
        val cart: Order? = null,
    )

    companion object {
        fun generateRequest(cart: Order): CheckoutStatusRequest {
            return CheckoutStatusRequest(data = Data(cart = cart))
        }
    }

    enum class CheckoutStatusEndpoint(val value: String) {
        CHECKOUT_STATUS("checkout.status")
    }
}
