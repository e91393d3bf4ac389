package coupon.api

import com.google.gson.annotations.SerializedName

/**
 * A coupon of the user as the API sends it.
 */
data class ApiCoupon(
    @SerializedName("name") val name: String? = null,
    @SerializedName("expiration_date") val expirationDate: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("code") val code: String? = null,
    @SerializedName("enabled") val enabled: Boolean? = null,
    @SerializedName("validation_message") val validationMessage: String? = null
)
