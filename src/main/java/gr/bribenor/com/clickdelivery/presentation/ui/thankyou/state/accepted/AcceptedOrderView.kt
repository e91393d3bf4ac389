/*
 * Lists everything the accepted-order presenter can ask its screen to do. That covers header and
 * status text, order tracking on the map, address-pin and favourites flows, cancellation, rate-us,
 * loading states and back navigation. Because it also extends NotificationHost and the components
 * delegate's view callbacks, one implementing screen serves the presenter, notifications and
 * component rendering together.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted

import address.Address
import android.view.ViewGroup
import app.cart4.Cart
import gr.bribenor.com.clickdelivery.data.model.GeoPoint
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification.NotificationHost
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.ThankYouActivity
import gr.bribenor.com.clickdelivery.presentation.views.order_tracking.OrderTrackingMapView
import gr.bribenor.com.clickdelivery.presentation.views.order_tracking.OrderTrackingProgressView
import gr.bribenor.com.clickdelivery.presentation.views.thankyou.orderinfo.OrderInfoItemView
import app.order.accepted.ThankYouOrderViewInfo
import app.order.accepted.ViewOrder
import app.order.domain.OrderStatus
import domain.user.DomainUserStatistics

interface AcceptedOrderView : BaseView,
    NotificationHost,
    ComponentsDelegate.ComponentViewCallbacks {

    /**
     * Nullable, so any consumer of the root group must cope with it being absent.
     */
    override val rootViewGroup: ViewGroup?

    fun showErrorDialog()

    fun setupViewsVisibility(shouldShow: Boolean)

    /**
     * The subtitle arrives as a resource id rather than text, while the title and payment status
     * are already resolved strings.
     */
    fun setupHeaderInfo(
        title: String,
        subtitleResourceId: Int,
        paymentStatus: String,
        shouldShowStatus: Boolean
    )

    fun setupRateUs(
        userStatistics: DomainUserStatistics
    )

    fun dismissAddToFavoritesBottomSheet()

    /**
     * Paired with switchMapTo2DMode; the presenter's onMapToggleStateChanged is the counterpart
     * that receives the user's toggle.
     */
    fun switchMapTo3DMode()

    fun switchMapTo2DMode()

    fun goToAddressMapVerification(customerAddress: Address)

    /**
     * snapOn tells the implementation which direction of the snap the feedback is for.
     */
    fun makeHapticFeedback(snapOn: Boolean)

    fun showAddToFavoritesSnackView()

    fun setupOrderTracking(state: OrderTrackingMapView.OrderTrackingState)

    fun orderTrackingCompleted()

    fun setupTakeAway(
        model: OrderInfoItemView.ViewModel,
        cart: Cart?,
        tag: String
    )

    /**
     * Takes a nullable state, unlike setupOrderTracking, so it must handle the case with no
     * tracking state at all.
     */
    fun setupViewWithoutOrderTracking(state: OrderTrackingMapView.OrderTrackingState?)

    fun showEditAddressPinBottomSheet(
        model: OrderInfoItemView.ViewModel
    )

    fun showAddToFavoritesBottomSheet(orderId: Long)

    fun onCancelOrderSuccess(viewModel: ViewOrder)

    /**
     * The courier location is nullable; an implementation has to update progress even when no
     * courier position is known.
     */
    fun updateOrderTracking(
        viewModel: OrderTrackingProgressView.OrderTrackingViewModel,
        currentCourierLocation: GeoPoint?
    )

    /**
     * Differs from onCancelOrderSuccess by name only in the tracking context; both receive the
     * same ViewOrder type.
     */
    fun onCancelledOrderWithTracking(viewOrder: ViewOrder)

    fun showLottie(shouldShow: Boolean)

    fun setShimmerVisibility(visible: Boolean)

    fun updateOrderStatus(orderStatus: OrderStatus)

    fun updateHeaderInfo(viewModel: OrderTrackingProgressView.OrderTrackingViewModel)

    /**
     * shouldUpdateTag lets the caller refresh the order info without also changing the stored tag.
     */
    fun updateOrderInfoView(
        viewModel: ThankYouOrderViewInfo,
        shouldUpdateTag: Boolean
    )

    fun updateBackState(backState: ThankYouActivity.BackState)
}
