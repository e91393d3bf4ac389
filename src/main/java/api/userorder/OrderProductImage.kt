package api.userorder

import com.google.gson.annotations.SerializedName

/**
 * The image urls of an ordered product, one per place it is shown.
 */
data class OrderProductImage(
    @SerializedName("original") val original: String? = null,
    @SerializedName("menu") val menuItem: String? = null,
    @SerializedName("popular") val popularItem: String? = null,
    @SerializedName("banner") val bannerItem: String? = null,
    @SerializedName("featured") val featuredItem: String? = null
)
