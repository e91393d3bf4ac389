package app.api

import api.ApiAddress
import api3.ErrorResponse
import com.google.gson.annotations.SerializedName

/**
 * Addresses that match a search term or a location, under "data.addresses".
 */
class ApiAddressPredictionsResponse(
    @SerializedName("data") val data: Data? = null
) : ErrorResponse() {
    class Data(
        @SerializedName("addresses") val addresses: List<ApiAddress>? = null
    )
}
