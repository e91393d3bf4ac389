package model

import com.google.gson.annotations.SerializedName

/**
 * A saved e-mail payment account (PayPal) as the API sends it.
 */
data class AccountResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("hashcode") val hashcode: String? = null
)
