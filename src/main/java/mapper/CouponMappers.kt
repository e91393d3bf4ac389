package mapper

import app.api.ApiBadgeCouponsResponse
import coupon.CouponInfo
import coupon2.toDomainCoupon

/**
 * The badge counter (0 when absent) and the coupons that map; the others are dropped.
 */
fun toDomainCouponInfo(response: ApiBadgeCouponsResponse) = CouponInfo(
    couponCount = response.data?.badgeCounter ?: 0,
    coupons = response.data?.coupons?.mapNotNull { it.toDomainCoupon() } ?: emptyList()
)
