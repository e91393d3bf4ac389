package service

import app.cart3.Order
import gr.bribenor.com.clickdelivery.data.model.response.CouponValidationResponse
import gr.bribenor.com.clickdelivery.data.model.response.OrderValidateResponse
import gr.bribenor.com.clickdelivery.data.model.response.ReorderResponse
import gr.bribenor.com.clickdelivery.data.model.response.SubmitOrderResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Checkout calls on a cart: its delivery methods, validation (prices, minimum order, delivery
 * methods), coupon check and submit, and a past order to reorder. The delivery methods come in the
 * same shape as a validation answer ("delivery_methods").
 */
interface CheckoutService {

    @POST("/v3/carts/delivery_methods")
    fun getDeliveryMethods(@Body cart: Order?): Single<OrderValidateResponse>

    @GET("/v3/orders/{id}/reorder")
    fun getReorder(
        @Path("id") orderId: Long,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?
    ): Single<ReorderResponse>

    @POST("/v3/orders")
    fun submitOrder(@Body cart: Order?): Single<SubmitOrderResponse>

    @POST("/v3/carts/validate")
    fun validateCart(@Body cart: Order?): Single<OrderValidateResponse>

    @POST("/v3/coupons/validate")
    fun validateCoupon(@Body cart: Order): Single<CouponValidationResponse>
}
