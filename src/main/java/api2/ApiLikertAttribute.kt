package api2

import com.google.gson.annotations.SerializedName

/**
 * A scored (likert scale) attribute of a shop's ratings, with its mean score.
 */
data class ApiLikertAttribute(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("value") val value: Float? = null
)
