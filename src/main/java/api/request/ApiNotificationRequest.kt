package api.request

import app.cart3.Order
import com.google.gson.annotations.SerializedName

/**
 * shopId goes out under the JSON name "restaurant_id", not "shop_id".
 */
data class ApiNotificationRequest(
        var view: String,
        @SerializedName("latitude")
        var lat: Double? = null,
        @SerializedName("longitude")
        var lng: Double? = null,
        @SerializedName("restaurant_id")
        var shopId: Long? = null,
        var slug: String? = null,
        val cart: Order? = null,
        @SerializedName("order_id")
        var orderId: Long? = null
) {

    companion object {

        /**
         * @param screen
         * The page type whose value is sent as the request's view
         * @param lat
         * The latitude sent with the request
         * @param lng
         * The longitude sent with the request
         */
        fun generateRequest(
                screen: ui.component.DomainNotification.PageType,
                lat: Double? = null,
                lng: Double? = null,
                shopId: Long? = null,
                orderId: Long? = null,
                slug: String? = null,
                cart: Order? = null
        ): ApiNotificationRequest {
            // Arguments are positional in constructor order (slug and cart before orderId), so
            // reordering the constructor's fields would silently swap these values.
            return ApiNotificationRequest(screen.value, lat, lng, shopId, slug, cart, orderId)
        }
    }

}
