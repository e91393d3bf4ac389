package com.bribenor.domain.repository

import checkout.CheckoutComponent
import checkout.CheckoutItem
import app.cart3.Order
import app.optional.Optional
import app.order.domain.OrderStateInfo
import domain.MapRoute
import domain.OrderTracking
import domain.order.UserOrder
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import resource.Resource

interface OrderRepository : CacheableRepository {
    fun getOrder(orderId: Long): Single<Resource<*>>
    /**
     * getOrders is overloaded and resolved by argument count and type: two Ints page the list, a
     * Long is an id, and a String is an order number.
     */
    fun getOrders(page: Int, perPage: Int): Single<Resource<*>>
    fun getOrders(orderId: Long): Single<Resource<*>>
    fun getOrders(orderNumber: String): Single<Resource<*>>
    /**
     * Omitting the argument passes true.
     */
    fun getRecentOrders(currentOrderActive: Boolean = true): Single<Resource<*>>
    /**
     * Flowable rather than Single, so it can emit more than once for one order.
     */
    fun getOrderStateInfo(orderId: Long, updateTime: Long): Flowable<OrderStateInfo>
    fun getOrderTrackingStateInfo(
        orderId: Long,
        updateTime: Long,
        isTransitOrder: Boolean,
    ): Flowable<OrderTracking>

    /**
     * The success value is typed Any and must be cast.
     */
    suspend fun getOrderSuspend(orderId: Long): Result<Any>
    fun getCheckoutComponents(orderProducts: List<CheckoutItem>): Single<List<CheckoutComponent>>
    fun getCheckoutStatusComponent(order: Order): Single<Resource<*>>
    fun getCheckoutReorderComponent(order: Order): Single<Resource<*>>
    fun getThankYouHeaderComponents(orderId: Long): Single<Resource<*>>
    fun getReorderHistoryByLocation(
        lat: Double,
        lng: Double,
    ): Single<List<UserOrder>>

    fun getReorderShortcuts(vendorId: Double, productItemId: Double, orderId: String): Single<Resource<*>>
    /**
     * A missing route can come back as an empty Optional instead of an error.
     */
    fun getRiderMapRoute(orderId: Long): Single<Optional<MapRoute>>
    fun saveRiderMapRoute(orderId: Long, mapRoute: MapRoute): Completable
}
