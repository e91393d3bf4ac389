package api.userorder

import com.google.gson.annotations.SerializedName

/**
 * The address an order was delivered to.
 */
data class DeliveryAddress(
    @SerializedName("id") val id: String? = null,
    @SerializedName("street") val street: String? = null,
    @SerializedName("floor") val floor: String? = null,
    @SerializedName("zip") val zip: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("area") val area: String? = null,
    @SerializedName("latitude") val latitude: Double? = null,
    @SerializedName("longitude") val longtitude: Double? = null
)
