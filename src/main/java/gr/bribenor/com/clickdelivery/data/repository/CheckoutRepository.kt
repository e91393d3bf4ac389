/*
 * Implements OrderRepository on top of CheckoutService, subscribing each request on the io
 * scheduler. Delivery methods come back wrapped in a Resource, while the other calls return the
 * raw service responses delivered on the ui scheduler.
 */
package gr.bribenor.com.clickdelivery.data.repository

import mapper.toDomainModel
import app.cart3.DeliveryMethods
import app.cart3.Order
import app.data.shop.OrderRepository
import app.scheduling.SchedulerProvider
import gr.bribenor.com.clickdelivery.data.model.response.CouponValidationResponse
import gr.bribenor.com.clickdelivery.data.model.response.OrderValidateResponse
import gr.bribenor.com.clickdelivery.data.model.response.ReorderResponse
import gr.bribenor.com.clickdelivery.data.model.response.SubmitOrderResponse
import io.reactivex.rxjava3.core.Single
import service.CheckoutService
import resource.Resource

class CheckoutRepository(
    private val service: CheckoutService,
    private val schedulerProvider: SchedulerProvider
) : OrderRepository {

    override fun getDeliveryMethods(cart: Order?): Single<Resource<DeliveryMethods>> {
        return service.getDeliveryMethods(cart)
            .map { response ->
                val deliveryData = response.toDomainModel()
                if (response.isSuccess) {
                    Resource.Success(deliveryData)
                } else {
                    Resource.Error(response.errorCode, response.message, deliveryData)
                }
            }
            .subscribeOn(schedulerProvider.io())
    }

    override fun getReorder(orderId: Long, latitude: Double?, longitude: Double?): Single<ReorderResponse> {
        // These calls run on io and are delivered on ui. Errors from the service reach the
        // subscriber as onError and are not turned into a Resource.
        return service.getReorder(orderId, latitude, longitude)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
    }

    override fun submitOrder(cart: Order?): Single<SubmitOrderResponse> {
        return service.submitOrder(cart)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
    }

    override fun validateCart(cart: Order?): Single<OrderValidateResponse> {
        return service.validateCart(cart)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
    }

    override fun validateCoupon(cart: Order): Single<CouponValidationResponse> {
        return service.validateCoupon(cart)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
    }
}
