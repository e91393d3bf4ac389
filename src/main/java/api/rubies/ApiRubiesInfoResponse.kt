/*
 * Top-level rubies response: a nullable data payload plus whatever ErrorResponse carries.
 */
package api.rubies

import com.google.gson.annotations.SerializedName
import api3.ErrorResponse

data class ApiRubiesInfoResponse(
    @SerializedName("data")
    val data: ApiRubiesInfo? = null
) : ErrorResponse()
