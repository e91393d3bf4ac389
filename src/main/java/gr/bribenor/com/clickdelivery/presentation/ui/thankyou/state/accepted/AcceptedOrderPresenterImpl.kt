/*
 * Drives the order screen after checkout. init passes the order id, token and deeplink flag to the
 * interactor, shows shimmer and a skeleton component list, then subscribes to order status
 * updates. Submitted, Accepted and Cancelled each route to their own handler, and every status
 * also refreshes the order info view and the cross-sell components. Orders with tracking get a
 * second subscription to tracking updates, kept in orderTrackingDisposable so a new one replaces
 * the old. Notifications and a delayed rate-us prompt are fetched once, after an accepted order is
 * set up. Rx subscriptions go to compositeDisposable, and detach also disposes the tracking one
 * directly.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted

import app.cart4.Cart
import com.bribenor.domain.cache.CacheStore
import ui.component.SkeletonType
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.toggle.LayoutType
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.ThankYouActivity
import gr.bribenor.com.clickdelivery.presentation.views.AllergensView
import gr.bribenor.com.clickdelivery.presentation.views.ToggleTextView
import gr.bribenor.com.clickdelivery.presentation.views.contact.ContactView
import gr.bribenor.com.clickdelivery.presentation.views.order_tracking.OrderTrackingProgressView
import gr.bribenor.com.clickdelivery.presentation.views.thankyou.orderinfo.OrderInfoItemView
import gr.bribenor.com.clickdelivery.presentation.views.v3.skeleton.SkeletonView
import gr.bribenor.com.clickdelivery.tracker.AddressPinEditClickedEvent
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeView
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseTraceManager
import gr.bribenor.com.clickdelivery.utils.ViewHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import mapper3.toViewLocation
import app.route.mapping.toViewModel
import app.order.domain.OrderStateInfo
import app.order.domain.OrderStatus
import app.order.accepted.ViewOrderAccepted
import domain.OrderTracking
import domain.TrackingStatus
import tracing.CustomTraces
import app.cart3.ViewType
import domain.combo.ViewTextString
import domain.combo.ViewTextStringResource
import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

class AcceptedOrderPresenterImpl(
    interactor: AcceptedOrderInteractor,
    private val memoryCache: CacheStore,
) :
    BasePresenterImpl<AcceptedOrderView, AcceptedOrderContract>(interactor),
    AcceptedOrderPresenter {
    /**
     * Set once checkForOrderExtras has started its work, so later Accepted statuses do not fetch
     * notifications or post rate-us again.
     */
    private var checkedOrderExtras: Boolean = false
    /**
     * Built by setupAddress. It stays null until order details are set up, and while it is null a
     * customer marker click does nothing.
     */
    private var orderInfoViewModel: OrderInfoItemView.ViewModel? = null
    /**
     * Also added to compositeDisposable, but kept here so observeOrderTracking can cancel only the
     * tracking stream before starting a new one.
     */
    private var orderTrackingDisposable: Disposable? = null
    /**
     * The last loaded cross-sell models. The parent of the first one names the list entry replaced
     * on the next load; when the list is empty, the skeleton id is used.
     */
    private var crossSellComponents = listOf<ComponentDataModel>()

    /** Checks for any eligible notifications and then queues up rate us functionality, only once. */
    private fun checkForOrderExtras() {
        if (checkedOrderExtras) {
            // skip order extras if we already fetched it once
            return
        }
        checkForNotifications()
        setupRateUs()
        // The flag is set once both calls have been started, not once they succeed, so a failed
        // notification fetch is not retried.
        checkedOrderExtras = true
    }

    private fun checkForNotifications() {
        // Failures are only logged as a warning. On success the list, possibly empty, goes to the
        // view on the main thread.
        interactor.getNotifications()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Logger.warning("Could not fetch notifications")
                },
                onSuccess = {
                    Logger.info("OrderPresenter > checkForNotifications > success > ${it.size}")
                    view?.handleNotifications(it)
                },
            ).addTo(compositeDisposable)
    }

    private fun handleAcceptedOrder() {
        // With no state info, neither back state, status nor tracking is updated.
        val domainOrderStateInfo = interactor.getDomainOrderStateInfo() ?: return
        Logger.info("OrderPresenter > handleAcceptedOrder > $domainOrderStateInfo")

        updateBackState()
        view?.updateOrderStatus(domainOrderStateInfo.status)
        // setup order tracking here
        setupOrderTracking()
    }

    private fun handleCancelledOrder(orderStateInfo: OrderStateInfo) {
        // Builds the cancelled view order from the given state info, then sets the back state
        // before the view shows the cancellation.
        val viewOrder =
            interactor.getViewOrder(ContactView.OrderEvent.ORDER_CANCELLED, orderStateInfo)
        updateBackState()
        view?.onCancelOrderSuccess(viewOrder)
    }

    private fun handleError() {
        // Shimmer is hidden first so the loading placeholder does not remain under the error
        // dialog.
        view?.setShimmerVisibility(false)
        view?.showErrorDialog()
    }

    private fun handleOrderTracking(orderTracking: OrderTracking) {
        // Delivered is matched by type, while Cancelled and InProgress are matched as single
        // values. Any other status is ignored and changes nothing on screen.
        when (orderTracking.status) {
            TrackingStatus.Cancelled -> handleOrderTrackingCanceled(
                orderTracking.title,
                orderTracking.subtitle
            )

            is TrackingStatus.Delivered -> handleOrderTrackingDelivered(
                orderTracking.title,
                orderTracking.subtitle
            )

            TrackingStatus.InProgress -> handleOrderTrackingInProgress(orderTracking)
            else -> Unit
        }
    }

    private fun handleOrderTrackingCanceled(title: String?, subtitle: String?) {
        Logger.info("OT_SERVICE > orderTrackingCanceled > $title")
        val cancelledOrderTrackingViewModel =
            interactor.getCancelledOrderTrackingViewModel(title, subtitle)
        // With no view, the whole block is skipped, including the back state update.
        view?.run {
            updateBackState()
            onCancelledOrderWithTracking(cancelledOrderTrackingViewModel)
        }
    }

    private fun handleOrderTrackingDelivered(title: String?, subtitle: String?) {
        Logger.info("OT_SERVICE > orderTrackingDelivered > $title")
        view?.run {
            // A null title or subtitle becomes an empty string in the header model before tracking
            // is marked completed.
            updateHeaderInfo(
                OrderTrackingProgressView.OrderTrackingViewModel(descriptionTitle = title.orEmpty(),
                    descriptionSubtitle = subtitle.orEmpty())
            )
            orderTrackingCompleted()
        }
    }

    private fun handleOrderTrackingInProgress(orderTracking: OrderTracking) {
        val viewModel = orderTracking.toViewModel()

        // Rider location is null unless the markers, rider marker and domain location are all
        // present. That null is still passed on to updateOrderTracking.
        val location = orderTracking.markers?.riderMarker?.domainLocation
            ?.toViewLocation()

        view?.updateHeaderInfo(viewModel)
        view?.updateOrderTracking(viewModel, location)
    }

    private fun handlePendingOrder() {
        updateBackState()
        val initialAcceptedViewOrder = interactor.getInitialAcceptedViewOrder()
        // A pending order gets no tracking map yet and hidden extra views. The Lottie is shown
        // only when the interactor reports tracking, and tracking is observed only when the
        // initial accepted order says it has tracking.
        view?.run {
            setupViewWithoutOrderTracking(null)
            setupViewsVisibility(false)
            setupOrderDetails(initialAcceptedViewOrder)
            showLottie(interactor.hasOrderTracking())
            if (initialAcceptedViewOrder.hasOrderTracking) {
                Logger.info("OrderPresenter > setupOrderTracking")
                observeOrderTracking()
            }
        }
    }

    private fun handleTerminalStatus() {
        // remove pending order tracking events from memory
        memoryCache.remove(CacheStore.CacheKey.ORDER_TRACKING_PENDING_EVENTS_DATA)
        // The cache above is cleared even when this returns early for missing state info.
        val domainOrderStateInfo = interactor.getDomainOrderStateInfo() ?: return
        view?.updateOrderStatus(domainOrderStateInfo.status)
        Logger.info(
            "handleTerminalStatus > status > ${domainOrderStateInfo.status}",
        )
        // The terminal status is always presented through the cancellation path. Only the
        // Cancelled branch in observeOrderStateInfo calls this method.
        handleCancelledOrder(domainOrderStateInfo)
    }

    private fun makeHapticFeedback(isCancelled: Boolean) {
        // no haptic feedback when opened from a deeplink
        if (interactor.isFromDeeplink()) return
        view?.makeHapticFeedback(isCancelled)
    }

    private fun observeOrderStateInfo() {
        Logger.info("OrderPresenter > observeOrderStateInfo")

        // Five placeholders plus an allergens model fill the list before data arrives. The
        // CROSS_SELL_COMPONENTS uuid is the id first passed to replaceComponent in
        // checkForCrossSellComponents.
        val skeletonDataSet = listOf(
            SkeletonView.DataModel(
                uuid = "header_info",
                type = SkeletonType.PLACEHOLDER,
                layoutType = LayoutType.UNKNOWN
            ),
            SkeletonView.DataModel(
                uuid = ORDER_COMPONENT,
                type = SkeletonType.PLACEHOLDER,
                layoutType = LayoutType.UNKNOWN
            ),
            SkeletonView.DataModel(
                uuid = TOP_NOTIFICATIONS,
                type = SkeletonType.PLACEHOLDER,
                layoutType = LayoutType.UNKNOWN
            ),
            SkeletonView.DataModel(
                uuid = CROSS_SELL_COMPONENTS,
                type = SkeletonType.PLACEHOLDER,
                layoutType = LayoutType.UNKNOWN
            ),
            SkeletonView.DataModel(
                uuid = BOTTOM_NOTIFICATIONS,
                type = SkeletonType.PLACEHOLDER,
                layoutType = LayoutType.UNKNOWN
            ),
            AllergensView.DataModel()
        )

        // If the view or its delegate is missing, no skeleton is shown, but the status
        // subscription still starts.
        view?.getDelegateForViewCallbacks()?.setComponents(skeletonDataSet)

        // Each emission is handled on the main thread, and any status other than the three named
        // only clears the pending tracking events. Example: Submitted then Accepted runs
        // handlePendingOrder, then handleAcceptedOrder, ends the load trace in each branch, and
        // fetches cross-sell components twice. An error ends the stream, so no later statuses
        // arrive.
        interactor.getOrderStateObservable().observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    if (it == OrderStatus.Submitted) {
                        FirebaseTraceManager.endTrace(CustomTraces.TraceName.ACTION_TO_THANK_YOU_LOADED)
                        Logger.info("OrderPresenter > observeOrderStateInfo > submitted")
                        // order is in pending state here.
                        // Will fetch order tracking, once its ready.
                        handlePendingOrder()
                    } else if (it == OrderStatus.Cancelled) {
                        FirebaseTraceManager.endTrace(CustomTraces.TraceName.ACTION_TO_THANK_YOU_LOADED)
                        Logger.info("OrderPresenter > observeOrderStateInfo > cancelled")
                        makeHapticFeedback(isCancelled = true)
                        handleTerminalStatus()
                    } else if (it == OrderStatus.Accepted) {
                        FirebaseTraceManager.endTrace(CustomTraces.TraceName.ACTION_TO_THANK_YOU_LOADED)
                        Logger.info("OrderPresenter > observeOrderStateInfo > accepted")
                        makeHapticFeedback(isCancelled = false)
                        handleAcceptedOrder()
                    } else {
                        // remove pending order tracking events from memory
                        memoryCache.remove(CacheStore.CacheKey.ORDER_TRACKING_PENDING_EVENTS_DATA)
                    }
                    view?.updateOrderInfoView(interactor.getOrderViewInfo(), it == OrderStatus.Accepted)
                    checkForCrossSellComponents()
                },
                onError = { error ->
                    handleError()
                    Logger.error(error)
                    Logger.info("OrderPresenter > observeOrderStateInfo > onError")
                },
                onComplete = {
                    Logger.info("OrderPresenter > observeOrderStateInfo > onComplete")
                }
            ).addTo(compositeDisposable)
    }

    /** Listens to order tracking events from interactor and handles various order tracking states. */
    private fun observeOrderTracking() {
        val domainOrderTracking = interactor.getDomainOrderTracking()
        // Cached tracking is handled immediately. When it is not InProgress, for example Delivered
        // or Cancelled, no live subscription starts. With no cached tracking, the stream is always
        // subscribed.
        if (domainOrderTracking != null) {
            handleOrderTracking(domainOrderTracking)
            // nothing more to observe once tracking is no longer in progress
            if (domainOrderTracking.status != TrackingStatus.InProgress) {
                return
            }
        }
        // cancel existing subscription here in case its already running
        orderTrackingDisposable?.dispose()
        // Each tracking update reaches handleOrderTracking about one second late, on the main
        // thread.
        val observable = interactor.getOrderTrackingStateInfo()
            .delay(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())

        // Errors are only logged and end this stream. No new subscription is made until
        // observeOrderTracking runs again.
        orderTrackingDisposable = observable.subscribeBy(
            onNext = ::handleOrderTracking,
            onError = { error ->
                Logger.error(error, "Order tracking un-recoverable error")
            }
        )
            .also(compositeDisposable::add)
    }

    private fun setupAddress(cart: Cart?) {
        // A STATIC_MAP transport is treated as take-away: the title comes from the shop's address
        // and the view also gets setupTakeAway. Otherwise the cart's own address is used. A null
        // cart or transport method also lands in the delivery branch, with empty text when no
        // title can be built.
        val orderInfoViewModel = if (cart?.transportMethod?.getViewType() == ViewType.STATIC_MAP) {
            val addressTitle =
                ViewHelper.getDefaultAddressTitleWithArea(cart.shop?.address).orEmpty().let(::ViewTextString)
            val addressDrawable = Drawables.ic_location_pin
            val addressSubtitle = cart.address?.comment
            OrderInfoItemView.ViewModel(
                titleViewText = StringResources.order_accepted_title_take_away.let(::ViewTextStringResource),
                addressTitle, addressDrawable, addressSubtitle
            ).also { orderInfoViewModel ->
                view?.setupTakeAway(orderInfoViewModel, cart, "order_processing")
            }
        } else {
            val addressTitle =
                ViewHelper.getDefaultAddressTitleWithArea(cart?.address).orEmpty().let(::ViewTextString)
            val addressDrawable = Drawables.ic_location_pin
            val addressSubtitle = cart?.address?.comment
            OrderInfoItemView.ViewModel(
                titleViewText = StringResources.order_accepted_title_delivery.let(
                    ::ViewTextStringResource
                ),
                addressTitle, addressDrawable, addressSubtitle
            )
        }
        // Stored for onCustomerMarkerClicked. Each call replaces the earlier model.
        this.orderInfoViewModel = orderInfoViewModel
    }

    private fun setupOrderDetails(viewOrderAccepted: ViewOrderAccepted) {
        Logger.info("OrderPresenter > setupOrderDetails")

        // Only the cart is used from the accepted order here.
        setupOrderInfo(viewOrderAccepted.cartMapModel)
    }

    private fun setupOrderInfo(cart: Cart?) {
        Logger.info("OrderPresenter > setupOrderInfo")
        setupAddress(cart)
    }

    private fun setupOrderTracking() {
        val viewAcceptedOrder = interactor.getViewAcceptedOrder()
        // Extra views are visible unless the screen was opened from a deeplink.
        view?.setupViewsVisibility(!interactor.isFromDeeplink())
        setupOrderDetails(viewAcceptedOrder)

        val hasOrderTracking = viewAcceptedOrder.hasOrderTracking
        // Without tracking, the map is set up statically and the header shows the accepted time.
        // The last argument is true for STATIC_MAP transport.
        if (!hasOrderTracking) {
            Logger.info("OrderPresenter > setupOrderTracking")
            view?.setupViewWithoutOrderTracking(interactor.getViewOrderTrackingMap())
            view?.setupHeaderInfo(
                viewAcceptedOrder.title.orEmpty(),
                StringResources.order_completed_accepted_time,
                viewAcceptedOrder.time,
                viewAcceptedOrder.cartMapModel?.transportMethod?.getViewType() == ViewType.STATIC_MAP
            )
        } else {
            val domainOrderTracking = interactor.getDomainOrderTracking()

            // The live tracking map is shown only for in-progress cached tracking, but
            // observeOrderTracking runs in every tracking case.
            if (domainOrderTracking?.status == TrackingStatus.InProgress) {
                view?.setupOrderTracking(interactor.getViewOrderTrackingMap())
            }
            observeOrderTracking()
        }

        // Runs for both branches. The flag inside makes it a no-op after the first accepted setup.
        checkForOrderExtras()
    }

    private fun setupRateUs() {
        // Posted on the main looper 1100 ms later. The prompt is set up only if statistics are
        // available by then.
        Handler(Looper.getMainLooper()).postDelayed({
            interactor.getStatistics()?.let {
                view?.setupRateUs(it)
            }
        }, ORDER_EXTRAS_RATE_DELAY)
    }

    private fun updateBackState() {
        // Only the deeplink flag decides the state.
        val backState = if (interactor.isFromDeeplink()) {
            ThankYouActivity.BackState.DEFAULT
        } else ThankYouActivity.BackState.LAUNCHER
        view?.updateBackState(backState)
    }

    // region CONTRACT
    override fun checkForCrossSellComponents() {
        // Read before the request, so the replaced entry is the previous load's parent. Example:
        // the first load replaces "cross_sell_components". If it returns models with parent p, the
        // next load replaces p, and an empty result sends the following load back to the skeleton
        // id.
        val parent = crossSellComponents.firstOrNull()?.parent ?: CROSS_SELL_COMPONENTS

        interactor.getCrossSellComponents()
            .flatMap {
                // A missing view or delegate throws inside flatMap and ends in onError, which only
                // logs.
                view?.getDelegateForViewCallbacks()?.run {
                    getComponentsDataModelObservable(it)
                } ?: error("getDelegateForViewCallbacks() == null")
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Logger.info("OrderPresenter > checkForCrossSellComponents > onError")
                },
                onSuccess = {
                    Logger.info("OrderPresenter > checkForCrossSellComponents > success")

                    crossSellComponents = it

                    view?.getDelegateForViewCallbacks()?.run {
                        replaceComponent(parent, it)
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    override fun detach() {
        super.detach()
        orderTrackingDisposable?.dispose()
    }

    override fun init(id: Long, token: String?, fromDeeplink: Boolean) {
        // The interactor is initialised before shimmer and observation, so the status handlers
        // read state for this order id.
        interactor.init(id, token, fromDeeplink)
        view?.setShimmerVisibility(true)
        observeOrderStateInfo()
    }

    override fun onAddToFavoritesClicked(isFavorite: Boolean) {
        // The favorites sheet is dismissed on success and on error. The snack view appears only
        // when the result is true.
        interactor.getAddToFavoritesObservable(isFavorite)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    view?.dismissAddToFavoritesBottomSheet()
                    if (it) {
                        view?.showAddToFavoritesSnackView()
                    }
                },
                onError = { throwable ->
                    view?.dismissAddToFavoritesBottomSheet()
                    Logger.error(throwable, "Could not update favorite shop")
                }
            )
            .addTo(compositeDisposable)
    }

    override fun onCustomerMarkerClicked() {
        // Ignored when no address model exists yet or the tracking map is take-away. Otherwise a
        // screen event is posted before the sheet opens.
        val orderInfoViewModel = orderInfoViewModel?.takeUnless {
            interactor.getViewOrderTrackingMap().isTakeaway
        } ?: return
        EventBus.getDefault().post(ScreenTypeView(ORDER_CONFIRMATION))
        view?.showEditAddressPinBottomSheet(orderInfoViewModel)
    }

    override fun onEditAddressPin() {
        // The click event is posted before the address request. Loading shows on subscribe and is
        // dismissed after success or error, and navigation happens only when the address data is
        // non-null.
        EventBus.getDefault().post(AddressPinEditClickedEvent(ORDER_CONFIRMATION))
        interactor.getSelectedAddress()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showLoading() }
            .doAfterTerminate {
                view?.dismissLoading()
            }
            .subscribeBy(
                onSuccess = {
                    it.data?.let { address -> view?.goToAddressMapVerification(address) }
                },
                onError = { Logger.error(it) }
            )
            .addTo(compositeDisposable)
    }

    override fun onMapToggleStateChanged(state: ToggleTextView.ToggleState, text: String) {
        // The toggle text is posted as an event first. ON selects 3D mode; any other state selects
        // 2D.
        interactor.postMapToggleEvent(text)
        if (state == ToggleTextView.ToggleState.ON) {
            view?.switchMapTo3DMode()
        } else {
            view?.switchMapTo2DMode()
        }
    }

    override fun postOrderDetailsPillClickedEvent() = interactor.postOrderDetailsPillClickedEvent()

    override fun postDonatePillClickedEvent() = interactor.postDonatePillClickedEvent()

    override fun onRateUsNotShown() {
        // Shows the favorites sheet with a 3000 ms delay, and only for eligible orders.
        if (interactor.isEligibleForFavorites()) {
            view?.showAddToFavoritesBottomSheet(FAVORITES_BOTTOM_SHEET_SHOW_DELAY)
        }
    }
    // endregion

    companion object {
        /**
         * Screen name posted with both the marker event and the edit-pin event.
         */
        private const val ORDER_CONFIRMATION = "order_confirmation"

        private const val FAVORITES_BOTTOM_SHEET_SHOW_DELAY = 3000L
        /**
         * Used as skeleton uuids in observeOrderStateInfo; the public ones are visible outside
         * this class.
         */
        const val ORDER_COMPONENT = "order_component"
        const val TOP_NOTIFICATIONS = "top_notifications"
        private const val CROSS_SELL_COMPONENTS = "cross_sell_components"
        const val BOTTOM_NOTIFICATIONS = "bottom_notifications"

        /**
         * Delay in milliseconds before rate-us statistics are read and shown.
         */
        private const val ORDER_EXTRAS_RATE_DELAY = 1100L
    }
}
