package api.recentorder

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * One of the user's recent (still open) orders as the API lists it.
 */
data class ApiRecentOrder(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("restaurant_id") val restaurantId: Long? = null,
    @SerializedName("restaurant_name") val restaurantName: String? = null,
    @SerializedName("submission_date") val created: Date? = null
)
