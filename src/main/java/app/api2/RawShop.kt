package app.api2

import api.delivery.ApiDelivery
import api4.ApiBadge
import com.google.gson.annotations.SerializedName

/**
 * A shop as the search results send it, before it becomes a DomainShopInfo. Every field may be
 * absent.
 */
data class RawShop(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("average_rating") val averageRating: Double? = null,
    @SerializedName("num_ratings") val numRatings: Int? = null,
    @SerializedName("minimum_order") val minimumOrder: Double? = null,
    @SerializedName("delivery_cost") val deliveryCost: Double? = null,
    @SerializedName("has_credit") val hasCredit: Boolean? = null,
    @SerializedName("has_cash_on_delivery") val hasCashOnDelivery: Boolean? = null,
    @SerializedName("has_coupons") val hasCoupons: Boolean? = null,
    @SerializedName("is_open") val isOpen: Boolean? = null,
    @SerializedName("auto_closed") val autoClosed: ApiAutoClosed? = null,
    @SerializedName("delivery_custom_message") val deliveryCustomMessage: String? = null,
    @SerializedName("delivery_eta") val deliveryEta: Long? = null,
    @SerializedName("address") val address: ApiAddress? = null,
    @SerializedName("is_favorite") val isFavorite: Boolean? = null,
    @SerializedName("slug") val slug: String? = null,
    @SerializedName("tags") val tags: List<String>? = null,
    @SerializedName("logo") val logo: String? = null,
    @SerializedName("cover") val cover: String? = null,
    @SerializedName("logo_bh") val logoBlurHash: String? = null,
    @SerializedName("cover_bh") val coverBlurHash: String? = null,
    @SerializedName("badges") val badges: List<ApiBadge>? = null,
    @SerializedName("has_delivery") val hasDelivery: Boolean? = null,
    @SerializedName("basic_cuisine") val basicCuisine: String? = null,
    @SerializedName("is_new") val isNew: Boolean? = null,
    @SerializedName("has_own_delivery") val hasOwnDelivery: Boolean? = null,
    @SerializedName("is_promoted") val isPromoted: Boolean? = null,
    @SerializedName("vertical") val vertical: String? = null,
    @SerializedName("global_tracking_token") val globalTrackingToken: String? = null,
    @SerializedName("delivery") val delivery: ApiDelivery? = null
)
