/*
 * Gson model of an order extra; toAddon copies each field into the cart's ValidatedCart.Addon.
 */
package api4

import app.cart3.ValidatedCart
import com.google.gson.annotations.SerializedName

/**
 * An extra of an order (bags, tip, fees ...) as the API sends it.
 */
data class Addon(
    @SerializedName("tag") val tag: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("title") val title: ValidatedCart.AddonText? = null,
    @SerializedName("description") val description: ValidatedCart.AddonText? = null,
    @SerializedName("value") val value: ValidatedCart.AddonText? = null,
    @SerializedName("additional_info") val descriptionValue: ValidatedCart.AddonText? = null,
    @SerializedName("action") val action: String? = null
) : ApiOfferBase() {
    /**
     * Arguments are positional, so reordering ValidatedCart.Addon's parameters would silently swap
     * texts of the same type; descriptionValue is the "additional_info" text.
     */
    fun toAddon() = ValidatedCart.Addon(tag, icon, title, description, value, descriptionValue, action)
}
