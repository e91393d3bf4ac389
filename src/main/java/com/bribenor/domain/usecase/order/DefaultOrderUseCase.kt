/*
 * Implements OrderUseCase by passing order, cross-sell, tracking and rider-route calls to
 * OrderRepository. It sends user statistics to UserUseCase. Shop questions go to CartUseCase's
 * viewing shop, and feature flags come from the provisioning in ConfigRepository. The only state
 * it changes is the cart and viewing shop owned by CartUseCase, which resetOrderSession clears.
 */
package com.bribenor.domain.usecase.order

import app.cart3.ShopViewType
import app.cart3.VerticalType
import app.optional.Optional
import app.order.domain.OrderStateInfo
import com.bribenor.domain.repository.ConfigRepository
import com.bribenor.domain.repository.OrderRepository
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import resource.Resource
import domain.MapRoute
import domain.order.UserOrder
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

class DefaultOrderUseCase constructor(
    private val orderRepository: OrderRepository,
    private val userUseCase: UserUseCase,
    private val cartUseCase: CartUseCase,
    private val appStateRepository: ConfigRepository
) : OrderUseCase {

    override fun getCrossSellComponents(orderId: Long): Single<Resource<*>> =
        orderRepository.getThankYouHeaderComponents(orderId)

    override fun getOrder(orderId: Long): Single<Resource<UserOrder>> {
        // Repository failures are turned into a successful Resource.Error holding the error key
        // and the throwable's message, so subscribers get one result type and never see onError.
        return orderRepository.getOrder(orderId)
            .onErrorReturn {
                Resource.Error(
                    "error_empty_data",
                    it.message
                )
            }
    }

    override fun getOrderStateInfo(
        orderId: Long,
        pollingIntervalMillis: Long
    ): Flowable<OrderStateInfo> =
        orderRepository.getOrderStateInfo(
            orderId,
            pollingIntervalMillis,
        )

    override fun getOrderTrackingStateInfo(
        orderId: Long,
        isInitialState: Boolean,
        pollingIntervalMillis: Long
    ): Flowable<domain.OrderTracking> =
        orderRepository.getOrderTrackingStateInfo(
            orderId,
            if (isInitialState) {
                // In the initial state the argument is ignored and polling runs every second: with
                // isInitialState true and 5000 passed, the repository gets 1000, otherwise the
                // caller's interval is used.
                OrderUseCase.ORDER_TRACKING_INITIAL_STATE_POLLING_INTERVAL_MILLIS
            } else {
                pollingIntervalMillis
            },
            isInitialState
        )

    override fun saveRiderMapRoute(orderId: Long, mapRoute: MapRoute): Completable =
        orderRepository.saveRiderMapRoute(orderId, mapRoute)

    override fun getRiderMapRoute(orderId: Long): Single<Optional<MapRoute>> =
        orderRepository.getRiderMapRoute(orderId)

    override fun getUserStatistics(): Single<Resource<*>> =
        userUseCase.getUserStatistics()

    override fun getViewingShopType(): ShopViewType =
        cartUseCase.viewingShop?.info?.view?.type ?: ShopViewType.LIST

    override fun isCcPhoneEnabled(): Boolean =
        appStateRepository.getProvisioning()?.features?.thankyou?.showCcPhone ?: false

    /**
     * Both the global chat flag and the thank-you showChat flag must be exactly true; a null
     * provisioning or any missing link gives false.
     */
    override fun isChatEnabled(): Boolean =
        appStateRepository.getProvisioning()?.isChatEnabled == true
                && appStateRepository.getProvisioning()?.features?.thankyou?.showChat == true

    override fun isFoodVertical(): Boolean =
        cartUseCase.viewingShop?.info?.vertical == VerticalType.FOOD.value

    /**
     * Clears the cart first, then drops the viewing shop. Once viewingShop reads null,
     * getViewingShopType falls back to LIST and isFoodVertical returns false.
     */
    override fun resetOrderSession() {
        cartUseCase.clearCart()
        cartUseCase.viewingShop = null
    }
}
