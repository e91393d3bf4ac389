package model

import api4.ApiBadge
import com.google.gson.annotations.SerializedName

/**
 * A saved credit card as the API sends it.
 */
data class CardResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("card_number") val cardNumber: String? = null,
    @SerializedName("expiration_date") val expirationDate: String? = null,
    @SerializedName("card_type") val cardType: String? = null,
    @SerializedName("is_default") val isDefault: Boolean = false,
    @SerializedName("hashcode") val hashcode: String? = null,
    @SerializedName("card_logo") val cardLogo: String? = null,
    @SerializedName("badges") val badges: List<ApiBadge>? = null
)
