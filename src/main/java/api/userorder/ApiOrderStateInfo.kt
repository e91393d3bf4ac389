/*
 * One order state as parsed by Gson, holding status text, time, message, delivery timing, a
 * cancellation window and delivery details; snake_case keys map through SerializedName, and every
 * field is nullable.
 */
package api.userorder

import api.delivery.ApiDelivery
import com.google.gson.annotations.SerializedName
import java.util.Date

data class ApiOrderStateInfo(
    val status: String? = null,
    val time: Date? = null,
    val message: String? = null,
    val description: String? = null,
    @SerializedName("delivery_time")
    val deliveryTime: Int? = null,
    @SerializedName("cancellation_window")
    val cancellationWindow: Long? = null,
    val delivery: ApiDelivery? = null,
)
