package api.rubies

import D9.SerializedName
import api3.ErrorResponse

/**
 * Adds a nullable "data" payload to the ErrorResponse members, so callers must handle a response
 * with no data.
 */
data class ApiRubiesInfoResponse(
    @SerializedName("data")
    val data: ApiRubiesInfo? = null
) : ErrorResponse()
