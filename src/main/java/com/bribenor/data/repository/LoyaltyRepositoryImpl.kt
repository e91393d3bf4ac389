/*
 * Wraps LoyaltyService calls for coupons, rubies info and loyalty banners, and maps their
 * responses to domain types on the IO scheduler. Each method swaps stream errors for a fallback
 * value (an empty CouponInfo, an empty list or an Error resource), so upstream failures reach
 * subscribers as values rather than onError.
 */
package com.bribenor.data.repository

import app.cart3.Order
import ui.component.BaseComponent
import com.bribenor.domain.repository.RewardsRepository
import coupon.CouponInfo
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import app.network.api.LoyaltyService
import api.request.ApiLoyaltyRequest
import resource.Resource
import resource.Resource.Error
import resource.Resource.Success
import app.api.ComponentResponse
import shop.rubies.ShopRubiesInfo

class LoyaltyRepositoryImpl(
    private val service: LoyaltyService
) : RewardsRepository {

    override fun getCoupons(order: Order?): Single<CouponInfo> =
        service.getCoupons(order).map(CouponInfoMapper)
            .onErrorReturn {
                // A failed request or mapping yields CouponInfo with 0 and an empty list.
                CouponInfo(0, emptyList())
            }
            .subscribeOn(Schedulers.io())

    override fun getRubiesInfo(): Single<List<ShopRubiesInfo>> =
        service.getRubiesInfo().map(RubiesInfoMapper)
            .onErrorReturn {
                listOf()
            }
            .subscribeOn(Schedulers.io())

    override fun getLoyaltyBanners(): Single<Resource<*>> {
        val loyaltyRequest = ApiLoyaltyRequest(ApiLoyaltyRequest.LoyaltyBanner.BANNER_USER_ACCOUNT.value)
        return service.getLoyalty(loyaltyRequest)
            .subscribeOn(Schedulers.io())
            .map {
                handleLoyaltyBannerResponse(it)
            }
            .onErrorReturn {
                Error<Nothing>("error_empty_data")
            }
    }

    /**
     * Unlike handleLauncherResponse, a successful response with no convertible data gives
     * Error(error_empty_data), not an empty success.
     */
    private fun handleLoyaltyBannerResponse(response: ComponentResponse): Resource<*> =
        if (response.isSuccess) {
            response.data?.toDomainComponent()?.let {
                Success(it)
            } ?: Error("error_empty_data")
        } else Error(
            response.errorCode,
            response.message
        )
}
