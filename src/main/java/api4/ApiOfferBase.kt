package api4

import app.cart3.CartModels
import com.google.gson.annotations.SerializedName

abstract class ApiOfferBase(
    val type: String? = null,
    val attributes: ApiAttributes? = null
) {
    /**
     * Only canBeCopied reaches the domain state, and null counts as false; the edit, remove and
     * view flags are not carried over.
     */
    fun ApiState.toDomainModel(): CartModels.State {
        return CartModels.State(canBeCopied = canBeCopied ?: false)
    }

    data class ApiState(
        val type: String? = null,
        @SerializedName("can_be_edited")
        val canBeEdited: Boolean? = null,
        @SerializedName("can_be_removed")
        val canBeRemoved: Boolean? = null,
        @SerializedName("can_be_copied")
        val canBeCopied: Boolean? = null,
        @SerializedName("can_be_viewed")
        val canBeViewed: Boolean? = null,
    )

    data class ApiAttributes(
        @SerializedName("unit_price")
        val unitPrice: Double? = null,
        @SerializedName("full_unit_price")
        val fullUnitPrice: Double? = null,
        @SerializedName("total_price")
        val totalPrice: Double? = null,
        @SerializedName("full_total_price")
        val fullTotalPrice: Double? = null,
        val comment: String? = null,
        @SerializedName("data_source_url")
        val url: String? = null,
        val quantity: ApiQuantityInfo? = null,
        @SerializedName("uuid")
        val uuid: String? = null,
        val message: ApiMessage? = null,
        @SerializedName("show_discount")
        val showDiscount: Boolean? = false
    )

    /**
     * A null current is read as quantity 0 by ApiCartOffer.
     */
    data class ApiQuantityInfo(
        val current: Int? = null
    )

    data class ApiMessage(
        val text: String? = null,
        val icon: String? = null
    ) {
        // An empty text means there is no message to show
        fun toDomainModel(): CartModels.Message? {
            // Null text also gives no message; for example text "Sold out" with a null icon gives
            // Message("Sold out", null), while "" gives null.
            return text?.takeIf { it.isNotEmpty() }?.let {
                CartModels.Message(
                    text = it,
                    icon = icon
                )
            }
        }
    }
}
