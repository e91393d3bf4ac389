package app.api

import api3.ErrorResponse
import com.google.gson.annotations.SerializedName
import rating.ApiRatingDetails

data class ApiOrderRatingResponse(
	@SerializedName("data") val rating: ApiRatingDetails? = null
) : ErrorResponse()
