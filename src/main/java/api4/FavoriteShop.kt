package api4

import com.google.gson.annotations.SerializedName

/**
 * One of the user's favourite shops as user/restaurants/favorites sends it; every field may be
 * missing, FavoriteShopMapper decides which ones a shop needs.
 */
data class FavoriteShop(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("cuisineName") val cuisineName: String? = null,
    @SerializedName("logoUrl") val logoUrl: String? = null,
    @SerializedName("logoBlurHash") val logoBlurHash: String? = null,
    @SerializedName("isFavorite") val isFavorite: Boolean? = null,
    @SerializedName("isOpen") val isOpen: Boolean? = null,
    @SerializedName("isNew") val isNew: Boolean? = null,
    @SerializedName("badge") val badge: ApiBadge? = null,
    @SerializedName("ratingsInfo") val ratingsInfo: ApiRatingsInfo? = null,
    @SerializedName("_deliveryEta") val deliveryEta: Int? = null,
    @SerializedName("_deliveryMessage") val deliveryMessage: String? = null,
)
