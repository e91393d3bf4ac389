package app.rating.details

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * An order's rating: the overall score, whether the order can still be rated, and the sections of
 * attributes rated.
 */
data class ApiRatingDetails(
    @SerializedName("overall") val overall: Double? = null,
    @SerializedName("can_be_rated") val canBeRated: Boolean? = null,
    @SerializedName("own_delivery") val ownDelivery: Boolean? = null,
    @SerializedName("comment") val comment: String? = null,
    @SerializedName("created") val date: Date? = null,
    @SerializedName("sections") val sections: List<ApiSection>? = null
)
