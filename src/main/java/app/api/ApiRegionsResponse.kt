package app.api

import api.ApiRegion
import api3.ErrorResponse
import com.google.gson.annotations.SerializedName

/**
 * The cities (with their areas) under "data".
 */
class ApiRegionsResponse(
    @SerializedName("data") val data: List<ApiRegion>? = null
) : ErrorResponse()
