/*
 * Extends ErrorResponse with optional data, whose deeplink field Gson reads from the JSON key
 * deep_link.
 */
package app.api

import api3.ErrorResponse
import com.google.gson.annotations.SerializedName

class ApiDeepLinkResponse(val data: Data? = null) : ErrorResponse() {

    data class Data(
            @SerializedName("deep_link")
            val deeplink: String? = null)
}
