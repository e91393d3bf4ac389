/*
 * Builds the request body for the subscription status calls: a view string naming the endpoint,
 * plus an optional Data payload. generateRequest is the intended entry point. It picks the payload
 * shape from whether a cart is given, and maps the SubscriptionType to one of three endpoint
 * values.
 */
package api.request

import app.cart3.Order
import subscription.SubscriptionType

/**
 * view defaults to the plain status value, so building this class directly without generateRequest
 * targets that endpoint.
 */
data class ApiSubscriptionStatusRequest(
    private var view: String = SubscriptionStatusEndpoint.SUBSCRIPTION_STATUS.value,
    val data: Data? = null,
) {
    data class Data(
        val latitude: Double? = null,
        val longitude: Double? = null,
        val cart: Order? = null,
        val code: String? = null,
        val event_origin: String? = null
    )


    companion object {
        fun generateRequest(
            latitude: Double?,
            longitude: Double?,
            cart: Order? = null,
            mode: SubscriptionType,
            code: String? = null,
            event_origin: String? = null
        ): ApiSubscriptionStatusRequest {
            // A cart takes the place of the coordinates
            val payload =
                if (cart != null)
                    // Any latitude and longitude passed along with a cart are dropped, so both
                    // stay null in this payload.
                    Data(cart = cart,
                        code = code,
                        event_origin = event_origin)
                else
                    Data(latitude = latitude,
                        longitude = longitude,
                        code = code,
                        event_origin = event_origin)
            // The else branch sends any other SubscriptionType to the plain status view, the same
            // as SUBSCRIPTION.
            val endpoint =
                when (mode) {
                    SubscriptionType.SUBSCRIPTION -> SubscriptionStatusEndpoint.SUBSCRIPTION_STATUS.value
                    SubscriptionType.QUICK_SUBSCRIPTION -> SubscriptionStatusEndpoint.SUBSCRIPTION_QUICK_STATUS.value
                    SubscriptionType.SUBSCRIPTION_RE_ENROLMENT -> SubscriptionStatusEndpoint.SUBSCRIPTION_RE_ENROLMENT_DRAWER.value
                    else -> SubscriptionStatusEndpoint.SUBSCRIPTION_STATUS.value
                }
            return ApiSubscriptionStatusRequest(endpoint, payload)
        }
    }

    enum class SubscriptionStatusEndpoint(val value: String) {
        SUBSCRIPTION_STATUS("subscription.status"),
        SUBSCRIPTION_QUICK_STATUS("subscription.quick_status"),
        SUBSCRIPTION_RE_ENROLMENT_DRAWER ("subscription.re_enrolment_drawer")


    }
}
