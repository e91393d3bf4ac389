package api.rubies

import com.google.gson.annotations.SerializedName
import api4.ApiBadge
import shop.rubies.ShopRubiesInfo
import badge.BadgeMapper

data class ApiRubiesShop(
    @SerializedName("coupon_value")
    val couponValue: Int,
    @SerializedName("coupons")
    val coupons: List<ApiRubiesCoupons>,
    @SerializedName("ruby_count")
    val rubyCount: Int,
    @SerializedName("ruby_cycle")
    val rubyCycle: Int,
    @SerializedName("shop_id")
    val shopId: Long,
    @SerializedName("title")
    val shopTitle: String,
    @SerializedName("logo")
    val logo: String,
    @SerializedName("subtitle")
    val shopSubtitle: String,
    @SerializedName("badges")
    val badges: List<ApiBadge>,
    @SerializedName("note")
    val note: String,
    @SerializedName("slug")
    val shopSlug: String
) {
    /**
     * Named arguments keep the fields aligned. logo becomes shopLogoUrl, and badges for which
     * BadgeMapper returns null are dropped, so the domain list can be shorter than the API list.
     */
    fun toDomainModel() = ShopRubiesInfo(
        couponValue = couponValue,
        coupons = coupons.map { it.toDomainModel() },
        rubyCount = rubyCount,
        rubyCycle = rubyCycle,
        shopId = shopId,
        shopTitle = shopTitle,
        shopLogoUrl = logo,
        shopSubtitle = shopSubtitle,
        badges = badges.mapNotNull { BadgeMapper.toDomainModel(it) },
        note = note,
        shopSlug = shopSlug
    )
}
