/*
 * Declares what the accepted-order screen needs from its presenter. It loads an order by id with
 * an optional access token and exposes the order's status and tracking as Flowable streams. It
 * offers Single lookups for cross-sell components, the address, favorites and notifications, and
 * builders for the view models the screen renders. It also posts analytics events.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted

import gr.bribenor.com.clickdelivery.presentation.views.contact.ContactView
import gr.bribenor.com.clickdelivery.presentation.views.order_tracking.OrderTrackingMapView
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import ui.component.DomainNotification
import app.order.domain.OrderStateInfo
import app.order.domain.OrderStatus
import domain.OrderTracking
import app.lifecycle.Detachable
import resource.Resource
import address.Address
import domain.user.DomainUserStatistics
import app.order.accepted.ThankYouOrderViewInfo
import app.order.accepted.ViewOrder
import app.order.accepted.ViewOrderAccepted

interface AcceptedOrderContract : Detachable {

    /**
     * notify defaults to true when a caller leaves it out.
     */
    fun init(orderId: Long, accessToken: String?, notify: Boolean = true)

    fun getOrderViewInfo(): ThankYouOrderViewInfo

    fun getInitialAcceptedViewOrder(): ViewOrderAccepted

    fun getOrderStateObservable(): Flowable<OrderStatus>

    fun getOrderTrackingStateInfo(): Flowable<OrderTracking>

    fun getCrossSellComponents(): Single<Resource<*>>

    fun getSelectedAddress(): Single<Resource<Address>>

    fun hasOrderTracking(): Boolean

    /**
     * Null until the order has been loaded. Check hasOrderTracking or handle null.
     */
    fun getDomainOrderTracking(): OrderTracking?

    fun getDomainOrderStateInfo(): OrderStateInfo?

    fun getViewOrderTrackingMap(): OrderTrackingMapView.OrderTrackingState

    fun getCancelledOrderTrackingViewModel(
            message: String?,
            title: String?
    ): ViewOrder

    fun getViewAcceptedOrder(): ViewOrderAccepted

    fun isEligibleForFavorites(): Boolean

    /**
     * add carries the requested favorites state, and the Single emits a Boolean result.
     */
    fun getAddToFavoritesObservable(add: Boolean): Single<Boolean>

    fun getStatistics(): DomainUserStatistics?

    fun getViewOrder(event: ContactView.OrderEvent, stateInfo: OrderStateInfo): ViewOrder

    fun getNotifications(): Single<List<DomainNotification>>

    fun isFromDeeplink(): Boolean

    // Analytics
    fun postOrderDetailsPillClickedEvent()

    /**
     * AcceptedOrderComponentCallbacks calls a method with this name on the fragment's presenter
     * before it builds the donate web page.
     */
    fun postDonatePillClickedEvent()

    fun postMapToggleEvent(enabled: String)
}
