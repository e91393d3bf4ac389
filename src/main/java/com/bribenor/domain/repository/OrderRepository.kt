package com.bribenor.domain.repository

import checkout.CheckoutComponent
import checkout.CheckoutItem
import app.cart3.Order
import app.optional.Optional
import app.order.RecentOrder
import app.order.domain.OrderStateInfo
import domain.MapRoute
import domain.OrderTracking
import domain.order.UserOrder
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import resource.Resource

interface OrderRepository : CacheableRepository {
    fun getOrder(id: Long): Single<Resource<UserOrder>>
    /**
     * getOrders is overloaded and resolved by argument count and type: two Ints page the list
     * (limit orders from offset on), a Long is a shop id, and a String is a shop slug.
     */
    fun getOrders(limit: Int, offset: Int): Single<Resource<List<UserOrder>>>
    fun getOrders(shopId: Long): Single<Resource<List<UserOrder>>>
    fun getOrders(slug: String): Single<Resource<List<UserOrder>>>
    /**
     * Omitting the argument passes true, which drops the cached list first.
     */
    fun getRecentOrders(refresh: Boolean = true): Single<Resource<List<RecentOrder>>>
    /**
     * Flowable rather than Single, so it can emit more than once for one order.
     */
    fun getOrderStateInfo(orderId: Long, pollIntervalMillis: Long): Flowable<OrderStateInfo>
    fun getOrderTrackingStateInfo(
        orderId: Long,
        pollIntervalMillis: Long,
        initial: Boolean,
    ): Flowable<OrderTracking>

    suspend fun getOrderSuspend(orderId: Long): Result<UserOrder>
    fun getCheckoutComponents(items: List<CheckoutItem>): Single<List<CheckoutComponent>>
    fun getCheckoutStatusComponent(cart: Order): Single<Resource<*>>
    fun getCheckoutReorderComponent(cart: Order): Single<Resource<*>>
    fun getThankYouHeaderComponents(orderId: Long): Single<Resource<*>>
    fun getReorderHistoryByLocation(
        latitude: Double,
        longitude: Double,
    ): Single<List<UserOrder>>

    fun getReorderShortcuts(latitude: Double, longitude: Double, filter: String?): Single<Resource<*>>
    /**
     * A missing route can come back as an empty Optional instead of an error.
     */
    fun getRiderMapRoute(orderId: Long): Single<Optional<MapRoute>>
    fun saveRiderMapRoute(orderId: Long, mapRoute: MapRoute): Completable
}
