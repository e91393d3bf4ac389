/*
 * Carries the restaurant id, chain name, selected address and chain flag. Each field is marked
 * with Expose, so Gson keeps them even when it is set to skip fields that lack that annotation.
 */
package app.cart3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RestaurantBasicInfo(
        @Expose
        @SerializedName("restaurantId")
        var restaurantId: Long = -1,
        @Expose
        @SerializedName("chainName")
        var chainName: String? = null,
        @Expose
        @SerializedName("selectedAddress")
        var selectedAddress: String = "",
        @Expose
        @SerializedName("restaurantIsChain")
        var restaurantIsChain: Boolean? = false
) {
    override fun toString(): String {
        return "RestaurantBasicInfoPanel(restaurantId=$restaurantId, chainName=$chainName, selectedAddress=$selectedAddress, restaurantIsChain=$restaurantIsChain)"
    }
}
