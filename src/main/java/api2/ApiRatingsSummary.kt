package api2

import app.rating.api.ApiRating
import com.google.gson.annotations.SerializedName

/**
 * A shop's ratings: the average and count, the sections of attributes rated, and a page of the
 * ratings themselves.
 */
data class ApiRatingsSummary(
    @SerializedName("average") val averageRating: Double? = null,
    @SerializedName("count") val totalRatings: Int? = null,
    @SerializedName("sections") val sections: List<ApiShopRatingSection>? = null,
    @SerializedName("ratings") val ratings: List<ApiRating>? = null
)
