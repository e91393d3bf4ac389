/*
 * Extends ErrorResponse; Gson reads the recent order list from the JSON key data into the nullable
 * recentOrders.
 */
package app.api

import api.recentorder.ApiRecentOrder
import api3.ErrorResponse
import com.google.gson.annotations.SerializedName

data class ApiUserRecentOrderListResponse(
        @SerializedName("data")
        val recentOrders: List<ApiRecentOrder>? = null) : ErrorResponse()
