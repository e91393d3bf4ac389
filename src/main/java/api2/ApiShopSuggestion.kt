/*
 * Gson maps one shop suggestion onto this model, and missing keys leave properties null.
 */
package api2

import api4.ApiBadge
import com.google.gson.annotations.SerializedName

/**
 * logoBlurHash reads "logo_bh", and badges holds a list where an offer has one badge.
 */
data class ApiShopSuggestion(
    @SerializedName("id")       val id: Long?          = null,
    @SerializedName("title")    val title: String?      = null,
    @SerializedName("logo")     val logo: String?       = null,
    @SerializedName("logo_bh")  val logoBlurHash: String? = null,
    @SerializedName("slug")     val slug: String?       = null,
    @SerializedName("rank")     val rank: Float?        = null,
    @SerializedName("badges")   val badges: List<ApiBadge>? = null,
    @SerializedName("vertical") val vertical: String? = null,
)
