package app.api

import api.ApiAddress
import api3.ErrorResponse
import com.google.gson.annotations.SerializedName

/**
 * The user's saved addresses under "data".
 */
class AddressListResponse(
    @SerializedName("data") val data: List<ApiAddress>? = null
) : ErrorResponse()
