package app.api

import api.ApiAddress
import api3.ErrorResponse
import com.google.gson.annotations.SerializedName

/**
 * One address under "data": a fetched, saved or cleaned address.
 */
class ApiAddressResponse(
    @SerializedName("data") val data: ApiAddress? = null
) : ErrorResponse()
