/*
 * Carries the search request id sent under the JSON key "request_id".
 */
package app.api

import com.google.gson.annotations.SerializedName

data class Meta(
    @SerializedName("request_id")
    val searchRequestId: String? = null
)
