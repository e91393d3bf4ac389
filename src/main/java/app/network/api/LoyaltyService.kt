package app.network.api

import api.request.ApiLoyaltyRequest
import api.rubies.ApiRubiesInfoResponse
import app.api.ApiBadgeCouponsResponse
import app.api.ComponentResponse
import app.cart3.Order
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Coupons for a cart, the shops where the user has rubies, and the loyalty banners (components).
 */
interface LoyaltyService {

    @POST("/v3/coupons")
    fun getCoupons(@Body order: Order?): Single<ApiBadgeCouponsResponse>

    @GET("user/rubies")
    fun getRubiesInfo(): Single<ApiRubiesInfoResponse>

    @POST("/v3/data/components")
    fun getLoyalty(@Body loyaltyRequest: ApiLoyaltyRequest): Single<ComponentResponse>
}
