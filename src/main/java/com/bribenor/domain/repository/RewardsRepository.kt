/*
 * Declares the rewards data: a list of ShopRubiesInfo, coupons for an optional order, and loyalty
 * banners, each through an RxJava Single.
 */
package com.bribenor.domain.repository

import app.cart3.Order
import coupon.CouponInfo
import io.reactivex.rxjava3.core.Single
import shop.rubies.ShopRubiesInfo
import resource.Resource

interface RewardsRepository:CacheableRepository {
    fun getRubiesInfo():Single<List<ShopRubiesInfo>>
    fun getCoupons(order: Order?):Single<CouponInfo>
    fun getLoyaltyBanners():Single<Resource<*>>
}
