/*
 * Extends ErrorResponse; Gson reads a single ApiUserOrder from the JSON key data into order.
 */
package app.api

import api.userorder.ApiUserOrder
import api3.ErrorResponse
import com.google.gson.annotations.SerializedName

data class ApiUserOrderResponse(
        @SerializedName("data")
        val order: ApiUserOrder? = null) : ErrorResponse()
