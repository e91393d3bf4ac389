/*
 * Declares the order-screen operations that DefaultOrderUseCase implements, as RxJava Single,
 * Flowable and Completable streams plus synchronous flags, and holds the polling intervals callers
 * use.
 */
package com.bribenor.domain.usecase.order

import app.cart3.ShopViewType
import app.optional.Optional
import app.order.domain.OrderStateInfo
import resource.Resource
import domain.order.UserOrder
import domain.MapRoute
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

interface OrderUseCase {

    /**
     * Polling intervals in milliseconds: 30 s for pending events, 5 s for order state and
     * tracking, and 1 s for the initial tracking state.
     */
    companion object {
        const val ORDER_STATE_PENDING_EVENTS_POLLING_INTERVAL_MILLIS = 30 * 1000L
        const val ORDER_STATE_POLLING_INTERVAL_MILLIS = 5 * 1000L
        const val ORDER_TRACKING_INITIAL_STATE_POLLING_INTERVAL_MILLIS = 1 * 1000L
        const val ORDER_TRACKING_STATE_POLLING_INTERVAL_MILLIS = 5 * 1000L
    }

    fun getOrder(orderId: Long): Single<Resource<UserOrder>>
    fun getCrossSellComponents(orderId: Long): Single<Resource<*>>
    /**
     * The default of 5000 ms equals ORDER_STATE_POLLING_INTERVAL_MILLIS.
     */
    fun getOrderStateInfo(orderId: Long, pollingIntervalMillis: Long = 5 * 1000L): Flowable<OrderStateInfo>

    /**
     * The flag sits second and defaults to false, so a call that omits it must name
     * pollingIntervalMillis.
     */
    fun getOrderTrackingStateInfo(
        orderId: Long,
        isPerformingRefresh: Boolean = false,
        pollingIntervalMillis: Long,
    ): Flowable<domain.OrderTracking>

    fun saveRiderMapRoute(orderId: Long, mapRoute: MapRoute): Completable
    fun getRiderMapRoute(orderId: Long): Single<Optional<MapRoute>>
    fun getUserStatistics(): Single<Resource<*>>
    fun getViewingShopType(): ShopViewType
    fun isCcPhoneEnabled(): Boolean
    fun isChatEnabled(): Boolean
    fun isFoodVertical(): Boolean
    fun resetOrderSession()
}
