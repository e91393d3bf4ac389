/*
 * Wraps autocomplete name suggestions and a request id under a "data" key, and extends
 * ErrorResponse.
 */
package app.api

import com.google.gson.annotations.SerializedName
import api3.ErrorResponse

class AutoCompleteResponse(
    @SerializedName("data")
    val data: Data? = null
) : ErrorResponse() {

    data class Data(
        val results: List<ApiAutocomplete>? = null,
        val meta: Meta? = null
    )

    data class ApiAutocomplete(
        val name: String? = null
    )

    /**
     * Inside this class, Data.meta refers to this nested Meta, not to app.api.Meta.
     */
    data class Meta(
        @SerializedName("request_id")
        val searchRequestId: String? = null
    )
}
