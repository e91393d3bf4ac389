/*
 * Bundles one shop's ruby count and cycle, its coupon list and its display fields. Here shopId is
 * a Long, while each RubiesCoupon stores its shopId as an Int.
 */
package shop.rubies

import badge.Badge

data class ShopRubiesInfo(
    val couponValue: Int,
    val coupons: List<RubiesCoupon>,
    val rubyCount: Int,
    val rubyCycle: Int,
    val shopId: Long,
    val shopTitle: String,
    val shopLogoUrl: String,
    val shopSubtitle: String,
    val badges: List<Badge>,
    val note: String,
    val shopSlug: String
) {
    /**
     * Prints every field, including the full coupon and badge lists.
     */
    override fun toString(): String {
        return "DomainShopRubiesInfo(couponValue=$couponValue, coupons=$coupons, rubyCount=$rubyCount, rubyCycle=$rubyCycle, shopId=$shopId, shopTitle=$shopTitle, shopLogoUrl=$shopLogoUrl, shopSubtitle=$shopSubtitle, badges=$badges, note=$note, shopSlug=$shopSlug)"
    }
}
