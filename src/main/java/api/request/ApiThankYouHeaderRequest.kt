/*
 * Builds the request body for the order confirmation header, carrying an optional order id
 * serialized as order_id.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class ApiThankYouHeaderRequest(
    private var view: String = ThankYouHeaderEndpoint.THANK_YOU_HEADER.value,
    val data: Data? = null,
) {
    data class Data(
        @SerializedName("order_id")
        val orderId: Long? = null,
    )

    companion object {
        fun generateRequest(orderId: Long? = null): ApiThankYouHeaderRequest {
            // view is left at its default, so every request built here targets the header
            // endpoint, even when orderId is null.
            return ApiThankYouHeaderRequest(data = Data(orderId = orderId))
        }
    }

    enum class ThankYouHeaderEndpoint(val value: String) {
        THANK_YOU_HEADER("order_confirmation.header")
    }
}
