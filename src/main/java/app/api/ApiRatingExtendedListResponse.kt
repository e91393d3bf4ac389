/*
 * Extends ErrorResponse; Gson fills ratings from the JSON key data, and ratings is null by
 * default.
 */
package app.api

import api3.ErrorResponse
import app.rating.api.ApiRating
import com.google.gson.annotations.SerializedName

data class ApiRatingExtendedListResponse(
        @SerializedName("data")
        val ratings: List<ApiRating>? = null) : ErrorResponse()
