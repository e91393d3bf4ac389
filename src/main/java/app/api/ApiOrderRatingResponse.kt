/*
 * Maps the JSON "data" object to the order rating details, here named rating.
 */
package app.api

import api3.ErrorResponse
import com.google.gson.annotations.SerializedName
import app.rating.details.ApiRatingDetails

data class ApiOrderRatingResponse(
	@SerializedName("data") val rating: ApiRatingDetails? = null
) : ErrorResponse()
