/*
 * Models a cart reply: a "data" object holds carts, and each cart carries an update time, offer
 * items and drawer display metadata; the class extends ErrorResponse.
 */
package app.api

import com.google.gson.annotations.SerializedName
import api3.ErrorResponse
import api4.ApiOfferBase

class CartResponse(
    @SerializedName("data")
    val data: Data? = null
) : ErrorResponse() {

    data class Data(
        val carts: List<ApiCart>? = null
    )

    /**
     * Each field is nullable, so a key missing from the JSON leaves that field null.
     */
    data class ApiCart(
        @SerializedName("updated_at")
        val updatedAt: Long? = null,
        val items: List<ApiOfferBase>? = null,
        val metadata: Metadata? = null
    )

    data class Metadata(
        @SerializedName("display_confirmation_drawer")
        val showConfirmationDrawer: Boolean? = null
    )
}
