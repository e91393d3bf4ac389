package app.rating.details

import app.rating.api.ApiAttribute
import com.google.gson.annotations.SerializedName

/**
 * The rating of an order as it is sent: the comment and the attributes rated.
 */
data class ApiRatingResponse(
    @SerializedName("comment") val comment: String?,
    @SerializedName("attributes") val attributes: List<ApiAttribute>
)
