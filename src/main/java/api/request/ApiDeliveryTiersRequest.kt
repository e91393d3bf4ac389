/*
 * Request body whose view names the delivery tiers component and whose data holds the shop and the
 * point; generateRequest builds it with the default view.
 */
package api.request

import com.google.gson.annotations.SerializedName

/**
 * Asks the components endpoint for a shop's delivery-cost tiers at the delivery location.
 */
data class ApiDeliveryTiersRequest(
    private var view: String = DeliveryTiersView.DELIVERY_TIERS.value,
    val data: Data? = null
) {
    /**
     * Only shopId is renamed, to "shop_id"; latitude and longitude carry no SerializedName.
     */
    data class Data(
        @SerializedName("shop_id") val shopId: Long? = null,
        val latitude: Double? = null,
        val longitude: Double? = null
    )

    companion object {
        fun generateRequest(shopId: Long, latitude: Double, longitude: Double): ApiDeliveryTiersRequest {
            return ApiDeliveryTiersRequest(data = Data(shopId = shopId, latitude = latitude, longitude = longitude))
        }
    }

    enum class DeliveryTiersView(val value: String) {
        DELIVERY_TIERS("shop_profile.delivery_tiers")
    }
}
