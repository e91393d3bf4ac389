/*
 * Adapts the badge-coupons API response into a domain CouponInfo so it can be passed to RxJava
 * map.
 */
package com.bribenor.data.repository

import coupon.CouponInfo
import io.reactivex.rxjava3.functions.Function
import mapper.toDomainCouponInfo
import app.api.ApiBadgeCouponsResponse

internal object CouponInfoMapper : Function<ApiBadgeCouponsResponse, CouponInfo> {
    override fun apply(it: ApiBadgeCouponsResponse) = toDomainCouponInfo(it)
}
