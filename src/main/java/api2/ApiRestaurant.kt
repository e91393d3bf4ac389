package api2

import com.google.gson.annotations.SerializedName

/**
 * The shop a rating was given to.
 */
data class ApiRestaurant(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("logo") val logo: String? = null,
    @SerializedName("shop_id") val shopId: Long? = null
)
