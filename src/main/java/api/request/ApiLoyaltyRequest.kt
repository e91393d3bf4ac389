/*
 * Describes a loyalty request body for Gson: a view string plus optional shop, slug, coupon and
 * location details sent under snake_case JSON keys.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class ApiLoyaltyRequest(private var view: String, val data: Data? = null) {

    /**
     * hasOffers has no default, so every Data must set it; the other fields default to null.
     */
    data class Data(
            @SerializedName("shop_id")
            val shopId: Long? = null,
            var slug: String? = null,
            @SerializedName("has_offers")
            val hasOffers: Boolean,
            var coupon: String? = null,
            val latitude: Double? = null,
            val longitude: Double? = null
    )

    enum class LoyaltyBanner(val value: String) {
        BANNER_USER_ACCOUNT("user_menu.side_banners"),
        BANNER_SHOP_PROFILE("shop_profile.ruby_banner")
    }

}
