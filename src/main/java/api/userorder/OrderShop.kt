package api.userorder

import api4.OrderVertical
import com.google.gson.annotations.SerializedName

/**
 * The shop of a past order.
 */
data class OrderShop(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("logo") val logo: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("customer_care_phone") val customerCarePhone: String? = null,
    @SerializedName("tags") val tags: List<String>? = null,
    @SerializedName("latitude") val latitude: Double? = null,
    @SerializedName("longitude") val longitude: Double? = null,
    @SerializedName("static_map_url") val staticMapUrl: String? = null,
    @SerializedName("vertical") val vertical: OrderVertical? = null
)
