package dto

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The user's order counts by platform and the dates of the last five orders, as the API sends
 * them.
 */
data class OrderSummaryDto(
    @SerializedName("total_orders") val totalOrders: Int? = null,
    @SerializedName("total_mobile_orders") val totalMobileOrders: Int? = null,
    @SerializedName("ios_orders") val iosOrders: Int? = null,
    @SerializedName("android_orders") val androidOrders: Int? = null,
    @SerializedName("web_orders") val webOrders: Int? = null,
    @SerializedName("last_five_orders") val lastFiveOrders: List<Date>? = null
)
