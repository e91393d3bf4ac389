/*
 * Builds the request body for the subscription success view. generateRequest fills one Data with
 * whatever coordinates and cart it receives, and always uses the single success endpoint.
 */
package api.request

import app.cart3.Order

data class ApiSubscriptionSuccessRequest(
    private var view: String = SubscriptionSuccessEndpoint.SUBSCRIPTION_SUCCESS.value,
    val data: Data? = null,
) {
    data class Data(
        val latitude: Double? = null,
        val longitude: Double? = null,
        val cart: Order? = null,
    )

    companion object {
        fun generateRequest(
            latitude: Double?,
            longitude: Double?,
            cart: Order? = null
        ): ApiSubscriptionSuccessRequest {
            // Unlike the status request, coordinates and cart are kept together here, so the body
            // may carry all of them or none.
            val payload =
                Data(latitude = latitude, longitude = longitude, cart = cart)
            val endpoint =
                SubscriptionSuccessEndpoint.SUBSCRIPTION_SUCCESS.value
            return ApiSubscriptionSuccessRequest(endpoint, payload)
        }
    }

    enum class SubscriptionSuccessEndpoint(val value: String) {
        SUBSCRIPTION_SUCCESS("subscription.success")

    }
}
