/*
 * Models a catalog item listing, with categories, results, consent strings and a request id, all
 * nullable; the class extends ErrorResponse.
 */
package app.api

import com.google.gson.annotations.SerializedName
import api3.ErrorResponse
import api4.ApiBaseModel
import app.catalog.ApiCategoryModel

class ItemsResponse(
    @SerializedName("data")
    val data: Data? = null
) : ErrorResponse() {

    data class Data(
        val categories: List<ApiCategoryModel>? = null,
        val results: List<ApiBaseModel>? = null,
        val consents: List<String>? = null,
        val metadata: Metadata? = null
    )

    /**
     * The request_id key maps to requestId here, the same key that Meta maps to searchRequestId.
     */
    data class Metadata(
        @SerializedName("request_id")
        val requestId: String? = null
    )
}
