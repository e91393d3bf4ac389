package app.data.shop

import app.cart3.DeliveryMethods
import app.cart3.Order
import gr.bribenor.com.clickdelivery.data.model.response.CouponValidationResponse
import gr.bribenor.com.clickdelivery.data.model.response.OrderValidateResponse
import gr.bribenor.com.clickdelivery.data.model.response.ReorderResponse
import gr.bribenor.com.clickdelivery.data.model.response.SubmitOrderResponse
import io.reactivex.rxjava3.core.Single
import resource.Resource

/**
 * The checkout's requests for a cart: its delivery methods, validation of the cart and of a
 * coupon, the order submission, and a past order to reorder.
 */
interface OrderRepository {

    fun getDeliveryMethods(cart: Order?): Single<Resource<DeliveryMethods>>

    fun getReorder(orderId: Long, latitude: Double?, longitude: Double?): Single<ReorderResponse>

    fun submitOrder(cart: Order?): Single<SubmitOrderResponse>

    fun validateCart(cart: Order?): Single<OrderValidateResponse>

    fun validateCoupon(cart: Order): Single<CouponValidationResponse>
}
