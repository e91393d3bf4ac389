/*
 * Implements the order repository over a remote order API and a local rider DAO, returning RxJava
 * streams and, for one call, a coroutine Result. API responses pass through the small mapper,
 * filter and predicate objects in this package, which turn payloads into Resource, Optional or
 * domain values. The two polling methods fire a request on each interval tick, recover per
 * request, and stop once a predicate accepts an emitted item. Recent orders are cached in memory
 * under a RecentOrdersCacheInfo key. A refresh removes that entry before fetching.
 */
package com.bribenor.data.repository

import api.request.ApiThankYouHeaderRequest
import api.request.CheckoutReorderRequest
import api.request.CheckoutStatusRequest
import api.request.MultiRequest
import app.api.ApiReorderShortcutsResponse
import app.api.ApiUserOrderListResponse
import app.api.ComponentResponse
import app.cart3.Order
import checkout.CheckoutComponent
import checkout.CheckoutItem
import app.mapper.toDomainModel
import app.mapping.toEntity
import app.network.api.OrderApiService
import app.optional.Optional
import app.order.domain.OrderStateInfo
import app.order.domain.OrderStatus
import resource.Resource
import com.bribenor.data.database.dao.RiderDao
import com.bribenor.domain.cache.CacheStore
import com.bribenor.domain.cache.CacheStore.Expirable
import com.bribenor.domain.repository.CacheStrategy
import com.bribenor.domain.repository.OrderRepository
import domain.MapRoute
import domain.OrderTracking
import app.order.RecentOrder
import domain.order.UserOrder
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ui.component.BaseComponent
import ui.component.ListComponent
import java.util.concurrent.TimeUnit

class OrderRepositoryImpl(
    private val service: OrderApiService,
    private val riderDao: RiderDao,
    private val dispatcher: CoroutineDispatcher
) : OrderRepository {

    /**
     * The three getOrders overloads differ only in the endpoint they call; all share
     * handleOrderListResponse for threading and mapping.
     */
    override fun getOrders(limit: Int, offset: Int): Single<Resource<List<UserOrder>>> {
        return handleOrderListResponse(service.getOrders(limit, offset))
    }

    override fun getOrders(userId: Long): Single<Resource<List<UserOrder>>> {
        return handleOrderListResponse(service.getOrders(userId))
    }

    override fun getOrders(slug: String): Single<Resource<List<UserOrder>>> {
        return handleOrderListResponse(service.getOrders(slug))
    }

    override fun getReorderHistoryByLocation(
        latitude: Double,
        longitude: Double
    ): Single<List<UserOrder>> {
        // Only open orders are kept, and the Resource wrapper is dropped. When an error resource
        // has no data, downstream gets an empty list and cannot tell it from having no open
        // orders.
        return handleOrderListResponse(service.getReorderHistoryByLocation(latitude, longitude))
            .map(OpenOrdersFilter)
    }

    override fun getOrder(orderId: Long): Single<Resource<UserOrder>> {
        return service.getOrder(orderId)
            .map(OrderResponseMapper)
            .subscribeOn(Schedulers.io())
    }

    override fun getOrderStateInfo(
        orderId: Long,
        pollIntervalMillis: Long
    ): Flowable<OrderStateInfo> {
        // Emitted when a poll returns no usable data or fails, so one bad response does not end
        // the polling.
        val errorStatus = OrderStateInfo(OrderStatus.Unknown)

        // The first request fires at once (initial delay 0), then one fires every
        // pollIntervalMillis. Because of flatMap, a slow response can overlap the next tick, and
        // results may arrive out of order.
        return Flowable.interval(0L, pollIntervalMillis, TimeUnit.MILLISECONDS)
            .flatMap {
                service.getOrderStateInfo(orderId)
                    .toFlowable()
                    .map(OrderStatusMapper(errorStatus))
                    .onErrorResumeNext(OrderStatusErrorHandler(errorStatus))
            }
            .takeUntil(TerminalStatusPredicate)
            .subscribeOn(Schedulers.io())
    }

    override fun getOrderTrackingStateInfo(
        orderId: Long,
        pollIntervalMillis: Long,
        initial: Boolean

    ): Flowable<OrderTracking> {
        // Same polling shape as getOrderStateInfo; whether an Error status ends polling depends on
        // initial, through TrackingStopPredicate.
        return Flowable.interval(0L, pollIntervalMillis, TimeUnit.MILLISECONDS)
            .flatMap {
                service.getOrderTracking(orderId)
                    .toFlowable()
                    .map(TrackingStateMapper)
                    .onErrorResumeNext(TrackingErrorHandler)
            }
            .takeUntil(TrackingStopPredicate(initial))
            .subscribeOn(Schedulers.io())
    }

    override suspend fun getOrderSuspend(orderId: Long): Result<UserOrder> = withContext(dispatcher){
        try {
            val response = service.getOrderSuspend(orderId)

            if (response.isSuccess && response.order != null) {
                Result.success(response.order.toDomainModel())
            } else {
                Result.failure(Throwable(response.message ?: "Could not fetch order: $orderId"))
            }
        } catch (ex: Exception) {
            Result.failure(ex)
        }

    }

    override fun getRecentOrders(refresh: Boolean): Single<Resource<List<RecentOrder>>> {
        // A fresh key works for removal because RecentOrdersCacheInfo equality ignores timestamps,
        // so it matches whatever entry is stored.
        if (refresh) {
            CacheStore.remove(RecentOrdersCacheInfo())
        }

        // The key's default timeout is 60 * 60 * 1000 = 3,600,000 ms, one hour counted from its
        // creation timestamp.
        return withCache(service.getRecentOrders()
            .map(RecentOrdersMapper), RecentOrdersCacheInfo(), CacheStrategy.MEMORY)
            .subscribeOn(Schedulers.io())
    }

    override fun getCheckoutComponents(items: List<CheckoutItem>): Single<List<CheckoutComponent>> {
        val request = MultiRequest(items)

        // Components that cannot be resolved are dropped by CheckoutComponentsMapper. With no
        // onErrorReturn here, network failures still reach the subscriber as errors.
        return service.getCheckoutComponents(request)
            .map(CheckoutComponentsMapper)
            .subscribeOn(Schedulers.io())
    }

    override fun getCheckoutReorderComponent(cart: Order): Single<Resource<*>> {
        val request = CheckoutReorderRequest.generateRequest(cart)

        // Any error from the call or from mapping becomes Resource.Error with the
        // "error_empty_data" code and the throwable's message.
        return service.getCheckoutReorderComponent(request)
            .map(::handleCheckoutReorderResponse)
            .subscribeOn(Schedulers.io())
            .onErrorReturn { Resource.Error<Nothing>("error_empty_data", it.message) }
    }

    override fun getCheckoutStatusComponent(cart: Order): Single<Resource<*>> {
        val request = CheckoutStatusRequest.generateRequest(cart)

        // This uses the same handler as the reorder call, so missing or unconvertible data becomes
        // Resource.Error.
        return service.getCheckoutStatusComponent(request)
            .map(::handleCheckoutReorderResponse)
            .subscribeOn(Schedulers.io())
            .onErrorReturn { Resource.Error<Nothing>("error_empty_data", it.message) }
    }

    override fun getReorderShortcuts(
        latitude: Double,
        longitude: Double,
        filter: String?
    ): Single<Resource<*>> {
        // No onErrorReturn here, so transport failures surface as stream errors, unlike the
        // checkout component calls.
        return handleReorderShortcutsResponse(
            service.getReorderShortcuts(latitude, longitude, filter)
        )
    }

    override fun getThankYouHeaderComponents(orderId: Long): Single<Resource<*>> {
        val request = ApiThankYouHeaderRequest.generateRequest(orderId)

        // Unlike the checkout handlers, a successful response without usable data still succeeds,
        // carrying an empty ListComponent.
        return service.getThankYouHeaderComponents(request)
            .map(::handleCrossSellResponse)
            .subscribeOn(Schedulers.io())
            .onErrorReturn { Resource.Error<Nothing>("error_empty_data", it.message) }
    }

    override fun getRiderMapRoute(orderId: Long): Single<Optional<MapRoute>> {
        // Any error from the DAO read is turned into an empty Optional, so subscribers never see a
        // failure.
        return riderDao.getMapRoute(orderId)
            .map(RiderMapRouteMapper)
            .onErrorReturn { Optional(null) }
            .subscribeOn(Schedulers.io())
    }

    override fun saveRiderMapRoute(orderId: Long, mapRoute: MapRoute): Completable {
        // The entity is built with this orderId, which is the same id getRiderMapRoute reads by.
        return riderDao.insertRiderMapRoute(mapRoute.toEntity(orderId))
            .subscribeOn(Schedulers.io())
    }

    private fun handleOrderListResponse(
        single: Single<ApiUserOrderListResponse>
    ): Single<Resource<List<UserOrder>>> {
        // Shared by every order-list call: API-reported failures become Resource.Error values,
        // while transport errors still reach the subscriber as stream errors.
        return single.subscribeOn(Schedulers.io())
            .map(OrderListMapper)
    }

    private fun handleCrossSellResponse(
        response: ComponentResponse
    ): Resource<*> {
        return if (response.isSuccess) {
            // Falls back to a ListComponent with an empty first argument and every other argument
            // null, so a successful response always yields Success.
            val component = response.data
                ?.toDomainComponent()
                ?: ListComponent("", null, null, null, null, null, null, null)

            Resource.Success(component)
        } else {
            Resource.Error<Nothing>(response.errorCode, response.message)
        }
    }

    private fun handleReorderShortcutsResponse(
        single: Single<ApiReorderShortcutsResponse>
    ): Single<Resource<*>> {
        return single.subscribeOn(Schedulers.io())
            .map(ReorderShortcutsMapper)
    }

    private fun handleCheckoutReorderResponse(
        response: ComponentResponse
    ): Resource<*> {
        // The outcome depends only on convertible data, not on isSuccess. A response flagged as
        // failed that still carries convertible data gives Success.
        return response.data
            ?.toDomainComponent()
            ?.run { Resource.Success(this) }
            ?: Resource.Error<Nothing>(response.errorCode, response.message)
    }

    /**
     * Cache key for recent orders: timestamp and timeout feed Expirable's expiry, while identity
     * ignores both.
     */
    data class RecentOrdersCacheInfo(
        override val timestamp: Long = System.currentTimeMillis(),
        override val timeout: Long = 60 * 60 * 1000L
    ) : Expirable {

        // Every instance identifies the same cache entry, whatever its timestamps.
        override fun equals(other: Any?): Boolean = other is RecentOrdersCacheInfo

        /**
         * A constant hash is needed because all instances are equal, so they must share one hash
         * code.
         */
        override fun hashCode(): Int = 123
    }
}
