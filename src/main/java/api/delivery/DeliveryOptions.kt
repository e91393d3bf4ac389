/*
 * Carries the delivery methods and the preselected key that Gson reads from the delivery_methods
 * and selected JSON keys.
 */
package api.delivery

import com.google.gson.annotations.SerializedName

data class DeliveryOptions(
    @SerializedName("delivery_methods")
    var deliveryMethods: List<ApiDeliveryMethod>?,
    @SerializedName("selected")
    var preselectedKey: String?,
) {
    /**
     * The label printed is Data rather than the class name.
     */
    override fun toString(): String {
        return "Data(deliveryMethods=$deliveryMethods, preselectedKey=$preselectedKey)"
    }
}
