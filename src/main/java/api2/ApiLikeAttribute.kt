package api2

import com.google.gson.annotations.SerializedName

/**
 * A thumbs attribute of a shop's ratings, with how many rated it up and down.
 */
data class ApiLikeAttribute(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("value") val value: Value? = null
) {
    data class Value(
        @SerializedName("up") val up: Int? = null,
        @SerializedName("down") val down: Int? = null
    )
}
