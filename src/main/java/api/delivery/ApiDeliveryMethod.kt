package api.delivery

import com.google.gson.annotations.SerializedName

/**
 * Методы доставки.
 *
 */
data class ApiDeliveryMethod(
    var selected: ApiSelectedTransportMethod? = null,
    @SerializedName("slots") var deliveryMethodSlots: List<ApiDeliveryMethodSlot>? = null,
    @SerializedName("header_title") var headerTitle: String? = null,
    @SerializedName("slots_title") var slotsTitle: String? = null
)
