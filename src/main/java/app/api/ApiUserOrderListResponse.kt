/*
 * Extends ErrorResponse; Gson reads the order list from the JSON key data into the nullable
 * orders.
 */
package app.api

import api.userorder.ApiUserOrder
import api3.ErrorResponse
import com.google.gson.annotations.SerializedName

data class ApiUserOrderListResponse(
        @SerializedName("data")
        val orders: List<ApiUserOrder>? = null) : ErrorResponse()
