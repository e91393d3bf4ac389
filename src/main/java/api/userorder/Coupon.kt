package api.userorder

import com.google.gson.annotations.SerializedName

/**
 * The coupon used on an order, as the order history sends it.
 */
data class Coupon(
    @SerializedName("name") val name: String? = null,
    @SerializedName("description") val description: String? = null
)
