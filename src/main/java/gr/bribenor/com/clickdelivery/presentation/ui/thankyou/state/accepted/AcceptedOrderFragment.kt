/*
 * Shows the screen for an order that has been accepted, acting as the view that
 * AcceptedOrderPresenter drives through the AcceptedOrderView methods. A component list is given a
 * BottomSheetBehavior and sits over either a Lottie animation (while the order is pending or once
 * tracking completes) or a live tracking map. setupBehavior measures the root to fix the sheet's
 * peek height, and the Lottie padding, map padding and tooltip placement all reuse that
 * peekHeight. Content blocks such as the header, order card and notification lists are pushed into
 * the list by string key through componentsDelegate, while host events go to the activity through
 * Callbacks, which is held only between attach and detach. The tracking map view receives create,
 * start, resume, pause, stop, destroy, low-memory and save-state calls from the matching fragment
 * callbacks.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted

import address.Address
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.doOnLayout
import androidx.fragment.app.FragmentActivity
import di.routing.AuthFlowListener
import app.cart4.Cart
import app.cart4.Shop
import com.airbnb.lottie.LottieDrawable
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.action.Command
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.AcceptedOrderFragmentBinding
import ui.component.DomainNotification
import app.search.model.MenuItem
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.Integers
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.model.GeoPoint
import gr.bribenor.com.clickdelivery.presentation.helper.RateUsHelper
import gr.bribenor.com.clickdelivery.presentation.shared.tooltip.DeliveryTooltipRenderer
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressAction
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification.NotificationDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.alergy.AllergensBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.ThankYouActivity
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.bottomsheet.AddToFavoritesBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.bottomsheet.EditAddressPinBottomSheet
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.presentation.views.ToggleTextView
import gr.bribenor.com.clickdelivery.presentation.views.order_tracking.OrderTrackingMapView
import gr.bribenor.com.clickdelivery.presentation.views.order_tracking.OrderTrackingProgressView
import gr.bribenor.com.clickdelivery.presentation.views.order_tracking.OrderTrackingToolbarView
import gr.bribenor.com.clickdelivery.presentation.views.thankyou.orderinfo.OrderInfoItemView
import gr.bribenor.com.clickdelivery.presentation.views.v3.notification.NotificationView
import gr.bribenor.com.clickdelivery.presentation.views.v3.order.OrderItemView
import gr.bribenor.com.clickdelivery.presentation.views.v3.order.OrderView
import gr.bribenor.com.clickdelivery.presentation.views.v3.order.ThankYouPill
import gr.bribenor.com.clickdelivery.services.MapAndScanServices
import gr.bribenor.com.clickdelivery.utils.ViewHelper
import gr.bribenor.com.clickdelivery.utils.extensions.applyStatusBarTopPadding
import gr.bribenor.com.clickdelivery.utils.extensions.fadeOutView
import gr.bribenor.com.clickdelivery.utils.extensions.getOrderInfoViewPaymentMethodStringResource
import gr.bribenor.com.clickdelivery.utils.extensions.getStatusBarHeight
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.AppUtils.formatPrice
import domain.tooltip.ViewInsets
import java.util.StringJoiner
import javax.inject.Inject
import kotlin.math.roundToInt
import assets.LottieAssets.ORDER_PROCESSING_LOTTIE_SMALL
import assets.LottieAssets.TRACKING_DELIVERED_LOTTIE
import app.order.domain.OrderStatus
import app.payment.PaymentMethod2 as PaymentMethod
import domain.user.DomainUserStatistics
import app.order.accepted.OrderCancelledView
import app.order.accepted.ThankYouOrderViewInfo
import app.order.accepted.ViewOrder
import domain.order.TrackingType

/**
 * Implements the presenter's view contract together with the toolbar, auth-flow and
 * cancelled-order listener interfaces. The nullable binding and presenter used throughout are not
 * declared here and come from the generic base, which also builds the binding through
 * inflateViewBinding.
 */
@AndroidEntryPoint
class AcceptedOrderFragment :
    Hilt_AcceptedOrderFragment<AcceptedOrderFragmentBinding, AcceptedOrderView, AcceptedOrderInteractor, AcceptedOrderPresenter>(),
    AcceptedOrderView, AuthFlowListener, CustomSimpleToolbar.ToolbarListener, OrderCancelledView {

    /**
     * Each content block in the list is addressed by a string key passed to replaceComponent:
     * "header_info", "order_component", "top_notifications" and "bottom_notifications".
     */
    @Inject
    lateinit var componentsDelegate: ComponentsDelegate

    /**
     * Receives domain notifications through handleNotifications; during init,
     * setupNotificationsDelegate calls setClearNotifications(false) on it.
     */
    @Inject
    lateinit var notificationDelegate: NotificationDelegate

    /**
     * Bound to the host in setupRateUs and unbound in onDestroyView, in both cases only when the
     * activity is a BaseActivity.
     */
    @Inject
    lateinit var rateUsHelper: RateUsHelper

    /**
     * Lazy because Fragment.resources needs an attached context. The value delays playAnimation in
     * showLottie and orderTrackingCompleted, so the animation starts after the fragment transition
     * has had time to run.
     */
    private val animationDelay: Long by lazy {
        resources.getInteger(Integers.fragment_animation_duration).toLong()
    }

    /**
     * Set to true only in setupHeaderInfo when the order is takeaway; nothing in this class sets
     * it back to false.
     */
    internal var isTakeAwayOrder = false

    /**
     * Holds the host activity cast to Callbacks, or null if the host doesn't implement it. Every
     * forward uses a safe call, so events are dropped silently while this is null.
     */
    private var callbacks: Callbacks? = null

    /**
     * Holds the last order card pushed to the list. updateOrderInfoView compares each freshly
     * built model with it using == and stops early on a match.
     */
    private var lastOrderDataModel: OrderView.OrderDataModel? = null

    /**
     * Collapsed height of the bottom sheet in pixels. It stays 0 until setupBehavior sees a
     * laid-out root with a non-zero height.
     */
    internal var peekHeight: Int = 0

    /**
     * Built lazily from this fragment and registered on the sheet's behavior in setupBehavior.
     */
    private val orderTrackingBottomSheetCallback: BottomSheetStateListener by lazy {
        BottomSheetStateListener(this)
    }

    companion object {

        /**
         * Passed to showMapTooltip, and used again by hideTooltip to find the tooltip view inside
         * the tooltip container.
         */
        private const val TOOLTIP_TAG = "tooltip"
        /**
         * Fade-out duration in milliseconds, applied to the map by resetOrderTrackingViews when
         * tracking completes.
         */
        private const val ORDER_TRACKING_MAP_FADE_OUT_DURATION = 200L

        private const val ARG_ORDER_ID = "arg_order_id"
        private const val ARG_FLOW_ORIGIN = "arg_flow_origin"
        private const val ARG_IS_FIRST_LOAD = "arg_is_first_load"

        /**
         * The arguments are read back once, in parseExtras. isFirstLoad only counts when there is
         * no saved state, so a fragment recreated from a bundle never reports a first load.
         */
        fun newInstance(orderId: Long, flowOrigin: String?, isFirstLoad: Boolean): AcceptedOrderFragment =
            AcceptedOrderFragment().apply {
                Bundle().also { bundle ->
                    bundle.putLong(ARG_ORDER_ID, orderId)
                    bundle.putString(ARG_FLOW_ORIGIN, flowOrigin)
                    bundle.putBoolean(ARG_IS_FIRST_LOAD, isFirstLoad)
                }.also { arguments = it }
            }
    }

    override fun onSubtitleClicked() {
        // No-op
    }

    override fun isFullScreen(): Boolean = true

    override fun getScreenType(): String = "order_confirmation"

    /**
     * Lets the host ask the presenter to check cross-sell components again. It does nothing if the
     * presenter is null.
     */
    fun refresh() {
        presenter?.checkForCrossSellComponents()
    }

    override fun getDelegateForViewCallbacks(): ComponentsDelegate = componentsDelegate

    override val rootActivity: FragmentActivity? get() = activity

    override val rootViewGroup: ViewGroup? get() = view as? ViewGroup

    override fun makeHapticFeedback(isSuccess: Boolean) {
        ViewHelper.makeHapticFeedback(context, isSuccess)
    }

    /**
     * A host that doesn't implement Callbacks leaves callbacks null rather than throwing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as? Callbacks
    }

    override fun onCancelOrderSuccess(viewOrder: ViewOrder) {
        callbacks?.onCancelledOrder(viewOrder)
    }

    /**
     * Differs from onCancelOrderSuccess only in that it hides the shimmer before handing the
     * cancelled order to the host.
     */
    override fun onCancelledOrderWithTracking(viewOrder: ViewOrder) {
        setShimmerVisibility(false)
        callbacks?.onCancelledOrder(viewOrder)
    }

    /**
     * Calls setViewFullScreen(true) before any view exists, which matches isFullScreen returning
     * true.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setViewFullScreen(true)
    }

    /**
     * Lets the base inflate the binding, then hands it the injected componentsDelegate. That field
     * is already set here because Hilt injects fragments in onAttach.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        super.onCreateView(inflater, container, savedInstanceState).also {
            super.setComponentsDelegateInternal(componentsDelegate)
        }

    /**
     * The map is destroyed and the rate-us helper unbound before super.onDestroyView runs.
     */
    override fun onDestroyView() {
        binding?.acceptedOrderOrderTrackingViewMap?.onDestroy()
        (activity as? BaseActivity)?.let { rateUsHelper.unbind(it) }
        super.onDestroyView()
    }

    override fun onDetach() {
        callbacks = null
        super.onDetach()
    }

    /**
     * This override and the lifecycle overrides after it forward to the tracking map view. When
     * there is no binding, the safe calls skip the forward.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        binding?.acceptedOrderOrderTrackingViewMap?.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        binding?.acceptedOrderOrderTrackingViewMap?.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding?.acceptedOrderOrderTrackingViewMap?.onResume()
    }

    /**
     * The map writes its state into the same bundle, which setupView later hands to the map's
     * onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding?.acceptedOrderOrderTrackingViewMap?.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        binding?.acceptedOrderOrderTrackingViewMap?.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding?.acceptedOrderOrderTrackingViewMap?.onStop()
    }

    /**
     * Also reached from the overlay back button and from the tracking toolbar's back callback, so
     * every back path ends at the host.
     */
    override fun onToolbarBackPressed() {
        callbacks?.onAcceptedOrderToolbarBackPressed()
    }

    /**
     * init runs only after the base has finished creating the view, so the binding is available to
     * it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(savedInstanceState = savedInstanceState)
    }

    /**
     * Returns the screen to its animation state in order: hide the shimmer, hide the toolbar and
     * toggle, fade the map if it is visible, make the sheet non-hideable, rebind the toolbar's
     * back callback and hide any tooltip. It then shows the looping delivered animation and sets
     * the toolbar to the generic "your order" text with no title.
     */
    override fun orderTrackingCompleted() {
        setShimmerVisibility(false)
        resetOrderTrackingViews()
        setupBehaviorWithoutOrderTracking()
        setupOrderTrackingToolbar()
        hideTooltip()
        binding?.acceptedOrderLottie?.apply {
            setAnimation(TRACKING_DELIVERED_LOTTIE)
            // The bottom padding equals peekHeight, which keeps the animation above the collapsed
            // sheet. For example, with peekHeight 1416 the animation is drawn in the space above
            // the bottom 1416 px.
            setPadding(0, 0, 0, peekHeight)
            setMargins(0, 0, 0, 0)
            visibility = View.VISIBLE
            setScaleType(ImageView.ScaleType.CENTER_CROP)
            setRepeatCount(LottieDrawable.INFINITE)
            // Rewinds to the start, so a restart after an earlier animation begins from frame zero
            // once the delay ends.
            setProgress(0f)
            postDelayed({ playAnimation() }, animationDelay)
        }
        binding?.acceptedOrderOrderTrackingToolbar?.setViewModel(
            OrderTrackingToolbarView.ViewModel(
                title = null,
                remainingTime = getString(StringResources.user_orders_your_order)
            )
        )
    }

    /**
     * Called from several paths (tracking updates, completion, cancellation,
     * setupViewsVisibility), so it may run many times in a row. Showing passes false as the second
     * argument, and hiding passes true.
     */
    override fun setShimmerVisibility(isVisible: Boolean) {
        binding?.shimmerView?.apply {
            if (isVisible) setVisibility(View.VISIBLE, false) else setVisibility(View.GONE, true)
        }
    }

    /**
     * The subtitle is getString(subtitleRes, timeFormatted). For example, if the resource has one
     * %s placeholder, timeFormatted fills it.
     */
    override fun setupHeaderInfo(title: String, @StringRes subtitleRes: Int, timeFormatted: String, isTakeAway: Boolean) {
        updateHeaderInfo(
            OrderTrackingProgressView.OrderTrackingViewModel(
                progressTitle = title,
                progressSubtitle = String.format(getString(subtitleRes, timeFormatted))
            )
        )
        // Only a takeaway order reveals the directions button, and setupTakeAway wires its click
        // to the shop.
        if (isTakeAway) {
            isTakeAwayOrder = true
            binding?.directionButton?.visibility = View.VISIBLE
        }
        binding?.acceptedOrderOrderTrackingToolbar?.setViewModel(
            OrderTrackingToolbarView.ViewModel(
                title = null,
                remainingTime = getString(StringResources.user_orders_your_order)
            )
        )
    }

    /**
     * Switches from the animation to the live map. It hides the Lottie, shows the map, sets up the
     * 3D toggle, hides the compact toolbar, makes the sheet hideable and pads the map, then
     * scrolls the list to its first item and rebinds the toolbar's back callback.
     */
    override fun setupOrderTracking(viewModel: OrderTrackingMapView.OrderTrackingState) {
        binding?.acceptedOrderLottie?.visibility = View.GONE
        setupOrderTrackingViews()
        setupMapTypeToggle()

        hideOrderTrackingToolbar()
        setupOrderTrackingBehavior(viewModel)

        binding?.acceptedOrderComponentsListView?.smoothScrollToPosition(0)

        setupOrderTrackingToolbar()
    }

    /**
     * Skips everything when the host isn't a BaseActivity.
     */
    override fun setupRateUs(statistics: DomainUserStatistics) {
        val hostActivity = activity as? BaseActivity ?: return

        rateUsHelper.bind(hostActivity)

        // Missing counts count as 0. For example, with androidOrders null and totalOrders 5,
        // shouldShow(0) is asked, and if it returns true, saveOrderCount(5) runs before the
        // delayed prompt. Otherwise the presenter is told through onRateUsNotShown.
        if (rateUsHelper.shouldShow(statistics.androidOrders ?: 0)) {
            rateUsHelper.saveOrderCount(statistics.totalOrders ?: 0)
            rateUsHelper.showWithDelay()
        } else {
            presenter?.onRateUsNotShown()
        }
    }

    override fun setupTakeAway(
        orderInfoItemViewViewModel: OrderInfoItemView.ViewModel,
        cartMapModel: Cart?,
        pageType: String,
    ) {
        // The click passes the cart's shop to the host, or null when cartMapModel is null.
        // singleClick is the project's click helper.
        binding?.directionButton?.singleClick {
            callbacks?.onTakeAwayAddressClicked(cartMapModel?.shop)
        }
    }

    /**
     * With a tracking state, the map is shown and padded as in setupOrderTracking, but without the
     * 3D toggle or the list scroll. With null, the sheet is made non-hideable and scrolled to the
     * top. In both cases the compact toolbar is hidden and its back callback is bound.
     */
    override fun setupViewWithoutOrderTracking(viewModel: OrderTrackingMapView.OrderTrackingState?) {
        hideOrderTrackingToolbar()

        if (viewModel != null) {
            binding?.acceptedOrderLottie?.visibility = View.GONE
            setupOrderTrackingViews()
            setupOrderTrackingBehavior(viewModel)
        } else {
            setupBehaviorWithoutOrderTracking()
        }

        setupOrderTrackingToolbar()
    }

    override fun setupViewsVisibility(isTrackingEnabled: Boolean) {
        setShimmerVisibility(false)
    }

    /**
     * Posts to the main looper after delay milliseconds. The fragment may be detached by then,
     * which is why showAddToFavoritesBottomSheetNow checks isAdded.
     */
    override fun showAddToFavoritesBottomSheet(delay: Long) {
        Handler(Looper.getMainLooper()).postDelayed(
            {
                showAddToFavoritesBottomSheetNow()
            },
            delay
        )
    }

    override fun showAddToFavoritesSnackView() {
        binding?.acceptedOrderSnackViewFavorites?.show()
    }

    /**
     * Looks the sheet up by the same class-name tag used when showing it, and does nothing if no
     * sheet with that tag is found.
     */
    override fun dismissAddToFavoritesBottomSheet() {
        getAddToFavoritesBottomSheet()?.onSafeDismiss()
    }

    override fun showEditAddressPinBottomSheet(orderInfoItemViewViewModel: OrderInfoItemView.ViewModel) {
        EditAddressPinBottomSheet.newInstance(orderInfoItemViewViewModel)
            .apply {
                // The qualified this is needed because, inside apply, this is the bottom sheet.
                // Confirming in the sheet routes to presenter.onEditAddressPin.
                setCallback { this@AcceptedOrderFragment.presenter?.onEditAddressPin() }
            }
            .show(childFragmentManager, EditAddressPinBottomSheet::class.simpleName)
    }

    override fun showErrorDialog() {
        callbacks?.showErrorDialog()
    }

    /**
     * Pending state: a looping processing animation that starts after animationDelay, a pending
     * header, and the generic toolbar text.
     */
    override fun showLottie(isGroup: Boolean) {
        binding?.acceptedOrderLottie?.apply {
            setRepeatCount(LottieDrawable.INFINITE)
            setAnimation(ORDER_PROCESSING_LOTTIE_SMALL)
            setScaleType(ImageView.ScaleType.CENTER_CROP)
            postDelayed({ playAnimation() }, animationDelay)
            visibility = View.VISIBLE
        }

        // For example, with isGroup true the header shows order_status_pending_od_title and no
        // subtitle text. With isGroup false it shows order_status_pending_title with
        // order_status_pending_subtitle.
        val title: String =
            if (isGroup) getString(StringResources.order_status_pending_od_title) else getString(StringResources.order_status_pending_title)
        val subtitle: String =
            if (isGroup) "" else getString(StringResources.order_status_pending_subtitle)

        updateHeaderInfo(
            OrderTrackingProgressView.OrderTrackingViewModel(
                progressTitle = title,
                progressSubtitle = subtitle
            )
        )

        binding?.acceptedOrderOrderTrackingToolbar?.setViewModel(
            OrderTrackingToolbarView.ViewModel(
                title = null,
                remainingTime = getString(StringResources.user_orders_your_order)
            )
        )
    }

    /**
     * The lower and upper non-dismissible notification lists are pushed under separate keys,
     * "bottom_notifications" and "top_notifications".
     */
    override fun showNonDismissibleLowerNotifications(notifications: List<NotificationView.ViewNotification>) {
        componentsDelegate.replaceComponent(
            "bottom_notifications",
            notifications
        )
    }

    override fun showNonDismissibleUpperNotifications(notifications: List<NotificationView.ViewNotification>) {
        componentsDelegate.replaceComponent(
            "top_notifications",
            notifications
        )
    }

    /**
     * Besides presenter calls, setupMapTypeToggle calls the 2D switch to set the default mode.
     */
    override fun switchMapTo2DMode() {
        binding?.acceptedOrderOrderTrackingViewMap?.to2DMode()
    }

    override fun switchMapTo3DMode() {
        binding?.acceptedOrderOrderTrackingViewMap?.to3DMode()
    }

    override fun updateBackState(backState: ThankYouActivity.BackState) {
        callbacks?.updateBackState(backState)
    }

    /**
     * The header is always a one-item list under "header_info". showLottie, setupHeaderInfo and
     * the presenter all feed it.
     */
    override fun updateHeaderInfo(progressViewModel: OrderTrackingProgressView.OrderTrackingViewModel) {
        componentsDelegate.replaceComponent(
            "header_info",
            listOf(progressViewModel)
        )
    }

    /**
     * Rebuilds the order card from orderInfo and returns early if it equals lastOrderDataModel. In
     * that case the adapter callbacks are not replaced and the list item is not replaced either.
     */
    override fun updateOrderInfoView(orderInfo: ThankYouOrderViewInfo, isGroup: Boolean) {
        val orderDataModel = generateOrderInfoViewDataModel(
            orderInfo.paymentMethodStringResource,
            orderInfo.orderPrice,
            orderInfo.shopName,
            orderInfo.isChatEnabled,
            orderInfo.storePhone,
            orderInfo.csrId,
            isGroup
        )
        if (orderDataModel == lastOrderDataModel) return

        (componentsDelegate.getAdapter(binding?.acceptedOrderComponentsListView) as? AcceptedOrderAdapter)
            ?.customCallbacks = AcceptedOrderComponentCallbacks(
                    orderInfo,
                    this,
                )

        // Remembered before pushing, so the next call with identical data is skipped.
        lastOrderDataModel = orderDataModel
        componentsDelegate.replaceComponent(
            "order_component",
            listOf(orderDataModel)
        )
    }

    override fun updateOrderStatus(orderStatus: OrderStatus) {
        callbacks?.updateOrderStatus(orderStatus)
    }

    override fun updateOrderTracking(progressViewModel: OrderTrackingProgressView.OrderTrackingViewModel, riderLocation: GeoPoint?) {
        if (!isResumed) return

        setShimmerVisibility(false)

        binding?.apply {
            acceptedOrderOrderTrackingToolbar.setViewModel(
                OrderTrackingToolbarView.ViewModel(
                    title = progressViewModel.progressTitle,
                    remainingTime = progressViewModel.progressSubtitle
                )
            )
            acceptedOrderOrderTrackingViewMap.updateRiderLocation(riderLocation)
        }
    }

    /**
     * Builds the order card: a title joined from payment method, price and shop, plus pills in a
     * fixed order. Order details is always first, contact comes next when shown, and donate comes
     * last when offered.
     */
    private fun generateOrderInfoViewDataModel(
        paymentMethod: PaymentMethod?,
        orderPrice: Double?,
        shopName: String?,
        isChatEnabled: Boolean,
        storePhone: String?,
        csrId: String?,
        isGroup: Boolean,
    ): OrderView.OrderDataModel {
        val orderInfoViewTitle = setupOrderViewTitle(
            paymentMethod,
            orderPrice,
            shopName
        )

        // For example, with chat disabled and storePhone " ", isNullOrBlank is true, so no contact
        // pill is added. With chat disabled and a non-blank phone, the pill appears.
        val isChatVisible = isChatEnabled || !storePhone.isNullOrBlank()

        val orderInfoInsetModel = ViewInsets(
            DimensionResourceIds.inset_medium,
            DimensionResourceIds.inset_medium,
            null,
            null
        )

        val orderInfoItemList = buildList<OrderItemView.DataModel> {
            add(
                OrderItemView.DataModel(
                    ThankYouPill.ORDER_DETAILS.uuid,
                    null,
                    title = context?.getString(ThankYouPill.ORDER_DETAILS.titleRes),
                    imageRes = Drawables.ic_receipt
                )
            )

            if (isChatVisible) {
                add(
                    OrderItemView.DataModel(
                        ThankYouPill.CONTACT.uuid,
                        null,
                        title = context?.getString(ThankYouPill.CONTACT.titleRes),
                        imageRes = Drawables.ic_chat_contact
                    )
                )
            }

            // Donation is offered only for card payments with a known csr id
            val isDonationAvailable = paymentMethod == PaymentMethod.CREDIT_CARD &&
                    csrId != null && isGroup
            // All three conditions must hold: credit card payment, a non-null csrId and isGroup
            // true. For example, a card payment with a csrId but isGroup false gets no donate
            // pill.
            if (isDonationAvailable) {
                add(
                    OrderItemView.DataModel(
                        ThankYouPill.DONATE.uuid,
                        null,
                        title = context?.getString(ThankYouPill.DONATE.titleRes),
                        imageRes = Drawables.ic_add_small
                    )
                )
            }
        }

        // Uses the same id as the "order_component" key under which updateOrderInfoView pushes it.
        return OrderView.OrderDataModel(
            "order_component",
            null,
            insets = orderInfoInsetModel,
            title = orderInfoViewTitle,
            pills = orderInfoItemList,
        )
    }

    /**
     * Sums the top padding of the overlay controls (set by applyStatusBarTopPadding in setupView),
     * the given spacing and half a small marker's height. For example, 80 + 16 + 48/2 gives 120
     * px. Without a binding, the controls part counts as 0.
     */
    private fun calculateMapViewTopPadding(spacingMedium: Int): Int {
        val markerHalfHeight =
            resources.getDimensionPixelOffset(DimensionResourceIds.map_marker_container_small_height) / 2
        val topControlsHeight = binding?.topControlsContainer?.paddingTop ?: 0
        return topControlsHeight + spacingMedium + markerHalfHeight
    }

    /**
     * Finds the sheet by the class-name tag used in showAddToFavoritesBottomSheetNow, and returns
     * null if no sheet is shown or the cast fails.
     */
    private fun getAddToFavoritesBottomSheet(): AddToFavoritesBottomSheet? =
        childFragmentManager.findFragmentByTag(AddToFavoritesBottomSheet::class.simpleName) as? AddToFavoritesBottomSheet

    /**
     * Takeaway takes precedence over the tracking type. The inner when covers all three
     * TrackingType cases with no else branch, so adding a new type stops this from compiling until
     * it gets a message.
     */
    internal fun getTooltipDrawerMessage(vm: OrderTrackingMapView.OrderTrackingState): String = when {
        vm.isTakeaway -> getString(StringResources.thankyou_tooltip_drawer_takeaway)
        else -> when (vm.trackingType) {
            TrackingType.OWN_DELIVERY -> getString(StringResources.thankyou_tooltip_drawer_own_delivery)
            TrackingType.MARKETPLACE -> getString(StringResources.thankyou_tooltip_drawer_marketplace)
            TrackingType.NONE -> getString(StringResources.thankyou_tooltip_drawer_none)
        }
    }

    /**
     * Same precedence as getTooltipDrawerMessage but with the map tooltip strings. showTooltip in
     * setupMapView reads it.
     */
    private fun getTooltipMessage(vm: OrderTrackingMapView.OrderTrackingState): String = when {
        vm.isTakeaway -> getString(StringResources.thankyou_tooltip_takeaway)
        else -> when (vm.trackingType) {
            TrackingType.OWN_DELIVERY -> getString(StringResources.thankyou_tooltip_own_delivery)
            TrackingType.MARKETPLACE -> getString(StringResources.thankyou_tooltip_marketplace)
            TrackingType.NONE -> getString(StringResources.thankyou_tooltip_none)
        }
    }

    internal fun hideOrderTrackingToolbar() {
        binding?.acceptedOrderOrderTrackingToolbar?.hide()
    }

    /**
     * Hides the tooltip rather than removing it, and does nothing if no view with TOOLTIP_TAG is
     * in the container.
     */
    private fun hideTooltip() {
        binding?.tooltipContainerFrameLayout?.findViewWithTag<View>(TOOLTIP_TAG)?.visibility = View.GONE
    }

    /**
     * The order matters. The delegate is set up before parseExtras initialises the presenter, and
     * before setupListeners looks the adapter up to attach the initial callbacks.
     */
    private fun init(savedInstanceState: Bundle?) {
        setupComponentsDelegate()
        setupBehavior()
        parseExtras(savedInstanceState = savedInstanceState)
        setupListeners()
        setupNotificationsDelegate()
        setupParentShimmer()
    }

    /**
     * Returns before the presenter is initialised and before setupView runs when there are no
     * arguments. A missing order id reads as 0.
     */
    private fun parseExtras(savedInstanceState: Bundle?) {
        val args = arguments ?: return

        val orderId = args.getLong(ARG_ORDER_ID)
        // For example, a fresh creation with the argument true gives true, and a missing argument
        // also defaults to true. After recreation with a saved bundle, the result is false
        // whatever the argument says.
        val isFirstLoad = savedInstanceState == null && args.getBoolean(ARG_IS_FIRST_LOAD, true)

        presenter?.init(orderId, args.getString(ARG_FLOW_ORIGIN), isFirstLoad)
        setupView(savedInstanceState = savedInstanceState)
    }

    /**
     * Clearing the layout transition and the item animator makes component replacements and
     * visibility changes apply without animation.
     */
    private fun removeAnimateLayoutChanges() {
        binding?.apply {
            acceptedOrderRoot.layoutTransition = null
            acceptedOrderComponentsListView.itemAnimator = null
        }
    }

    /**
     * The map fades out only if it is currently visible, so an already hidden map is left as it
     * is.
     */
    private fun resetOrderTrackingViews() {
        hideOrderTrackingToolbar()
        setOrderTrackingToggleVisibility(isVisible = false)
        binding?.acceptedOrderOrderTrackingViewMap?.apply {
            if (visibility == View.VISIBLE) fadeOutView(ORDER_TRACKING_MAP_FADE_OUT_DURATION)
        }
    }

    /**
     * Leaves full-screen map mode and collapses the sheet back to peekHeight. The map's back
     * callback and the hidden-state back button both reach this.
     */
    private fun revertBottomSheetCollapsedState() {
        binding?.acceptedOrderOrderTrackingViewMap?.setFullScreenEnabled(false)
        binding?.acceptedOrderComponentsListView?.apply {
            ((layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? BottomSheetBehavior<*>)
                ?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * The sheet is hideable only in tracking mode, where hiding it uncovers the whole map. Other
     * modes set this back to false.
     */
    private fun setCoordinatorHideable(isHideable: Boolean) {
        binding?.acceptedOrderComponentsListView?.apply {
            ((layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? BottomSheetBehavior<*>)
                ?.isHideable = isHideable
        }
    }

    private fun setOrderTrackingToggleVisibility(isVisible: Boolean) {
        binding?.mapToggleView?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Runs before parseExtras, so the behavior is attached before the presenter starts.
     */
    private fun setupBehavior() {
        val listView = binding?.acceptedOrderComponentsListView ?: return
        // Created in code and attached through the coordinator layout params. The steps are
        // skipped if the list isn't inside a CoordinatorLayout.
        val behavior = BottomSheetBehavior<View>(listView.context, null)
        behavior.addBottomSheetCallback(orderTrackingBottomSheetCallback)
        behavior.isHideable = false

        (listView.layoutParams as? CoordinatorLayout.LayoutParams)?.let { params ->
            // The bottom sheet peeks at 70% of the root height once it is measured
            binding?.acceptedOrderRoot?.doOnLayout { rootView ->
                val height = rootView.height
                if (height > 0) {
                    val bottomSheetPadding =
                        listView.resources.getDimensionPixelOffset(DimensionResourceIds.spacing_normal)
                    // For example, a 2000 px root with 16 px spacing gives 1400 + 16 = 1416.
                    peekHeight = (height * 0.7f + bottomSheetPadding).roundToInt()
                    behavior.peekHeight = peekHeight

                    // Continuing the example with a 72 px status bar, the Lottie's bottom padding
                    // is 1416 - 72 - 16 = 1328, and the directions button's bottom margin is 1416
                    // + 16 = 1432.
                    binding?.acceptedOrderLottie?.setPadding(
                        0,
                        0,
                        0,
                        peekHeight - getStatusBarHeight() - bottomSheetPadding
                    )
                    binding?.directionButton?.setMargins(0, 0, 0, peekHeight + bottomSheetPadding)
                }
            }
            params.behavior = behavior
        }
        listView.smoothScrollToPosition(0)
    }

    /**
     * Used when there is no map. It makes the sheet non-hideable so it can't be swiped away over
     * an empty background, and returns the list to its first item.
     */
    private fun setupBehaviorWithoutOrderTracking() {
        setCoordinatorHideable(false)
        binding?.acceptedOrderComponentsListView?.smoothScrollToPosition(0)
    }

    /**
     * The presenter is passed to the delegate, and AcceptedOrderAdapter is requested as the
     * adapter class. The casts to AcceptedOrderAdapter elsewhere in this class depend on that
     * request.
     */
    private fun setupComponentsDelegate() {
        componentsDelegate.setup(
            this,
            presenter,
            binding?.acceptedOrderComponentsListView,
            null,
            adapterClass = AcceptedOrderAdapter::class.java,
        )
    }

    @Suppress("EmptyFunctionBlock")
    private fun setupInitialComponentsCallbacks() {
        (componentsDelegate.getAdapter(binding?.acceptedOrderComponentsListView) as? AcceptedOrderAdapter)
            ?.customCallbacks = object : ComponentCallbacks {
                override fun executeCommand(command: Command) {
                }

                override fun getFlowable(type: MenuItem, position: Int) = null

                override fun onClick(uuid: String) {
                    if (uuid == "allergens") {
                        AllergensBottomSheet.newInstance().apply {
                            show(this@AcceptedOrderFragment.childFragmentManager, tag)
                        }
                    }
                }

                override fun removeFlowable(type: MenuItem, position: Int) {
                }

                override fun onRender(uuid: String) {
                }

                override fun onSwipe(uuid: String) {
                }
            }
    }

    /**
     * The overlay back button starts in its leave-the-screen mode.
     * setupOrderTrackingHiddenBackListener can switch it to collapse-first.
     */
    private fun setupListeners() {
        setupLottieListener()
        setupOrderTrackingOverlayBackListener()

        // Setup some necessary callbacks
        setupInitialComponentsCallbacks()
    }

    /**
     * Tapping the animation replays it.
     */
    private fun setupLottieListener() {
        binding?.acceptedOrderLottie?.let { lottie ->
            lottie.singleClick { lottie.playAnimation() }
        }
    }

    /**
     * The toggle is shown only when MapAndScanServices reports 3D support. The map starts in 2D,
     * and every toggle change is reported to the presenter with the new state and its text.
     */
    private fun setupMapTypeToggle() {
        val binding = binding ?: return

        // 3D Map Mode is supported
        if (MapAndScanServices.is3DSupported()) {
            setOrderTrackingToggleVisibility(isVisible = true)
            // Default mode to show
            switchMapTo2DMode()

            binding.mapToggleView.apply {
                setOrderTrackingToggleVisibility(isVisible = true)
                setToggleListener { state, text ->
                    presenter?.onMapToggleStateChanged(state, text)
                }
            }
        } else {
            // Hide toggle
            setOrderTrackingToggleVisibility(isVisible = false)
        }
    }

    /**
     * The state is copied with the computed paddings, so the caller's object keeps its own values.
     * The anonymous callbacks route map events back into this fragment and its presenter.
     */
    private fun setupMapView(viewModel: OrderTrackingMapView.OrderTrackingState, topPadding: Int, bottomPadding: Int) {
        binding?.acceptedOrderOrderTrackingViewMap?.setViewModel(
            viewModel.copy(
                topPadding = topPadding,
                bottomPadding = bottomPadding
            ),
            object : OrderTrackingMapView.Callbacks {
                override fun hideTooltip() {
                    this@AcceptedOrderFragment.hideTooltip()
                }

                override fun onBackButtonPressed() {
                    revertBottomSheetCollapsedState()
                }

                override fun onCustomerMarkerClicked() {
                    presenter?.onCustomerMarkerClicked()
                }

                // When the map refocuses while 3D is ON, a simulated tap on the toggle takes it
                // through the same path as a user tap.
                override fun onMapRefocused() {
                    binding?.mapToggleView?.let { mapToggleView ->
                        if (MapAndScanServices.is3DSupported() && mapToggleView.state == ToggleTextView.ToggleState.ON) {
                            mapToggleView.performClick()
                        }
                    }
                }

                // The message comes from the state captured when setupMapView ran, so it reflects
                // the state given to the last setupMapView call. The renderer positions the
                // tooltip relative to the given point and peekHeight.
                override fun showTooltip(point: Point) {
                    binding?.tooltipContainerFrameLayout?.let { tooltipFrameLayout ->
                        val message = getTooltipMessage(viewModel)
                        DeliveryTooltipRenderer(
                            TooltipAction(
                                this@AcceptedOrderFragment,
                                viewModel
                            )
                        ).showMapTooltip(
                            tooltipFrameLayout,
                            TOOLTIP_TAG,
                            peekHeight,
                            point,
                            message
                        )
                    }
                }
            }
        )
    }

    private fun setupNotificationsDelegate() {
        notificationDelegate.setClearNotifications(false)
    }

    /**
     * The map's bottom padding is peekHeight plus small spacing, for example 1416 + 8 = 1424. If
     * this runs before the root is measured, only the 8 px spacing applies.
     */
    private fun setupOrderTrackingBehavior(vm: OrderTrackingMapView.OrderTrackingState) {
        setCoordinatorHideable(true)

        val smallSpacing = resources.getDimensionPixelOffset(DimensionResourceIds.generic_spacing)
        val mediumSpacing = resources.getDimensionPixelOffset(DimensionResourceIds.spacing_normal)

        setupMapView(vm, calculateMapViewTopPadding(mediumSpacing), peekHeight + smallSpacing)
    }

    /**
     * Makes the back button two-stage while the sheet is hidden. The first tap collapses the sheet
     * and restores the leave-the-screen action, and the next tap leaves.
     */
    internal fun setupOrderTrackingHiddenBackListener() {
        binding?.acceptedOrderOrderTrackingButtonBack?.singleClick {
            revertBottomSheetCollapsedState()
            setupOrderTrackingOverlayBackListener()
        }
    }

    private fun setupOrderTrackingOverlayBackListener() {
        binding?.acceptedOrderOrderTrackingButtonBack?.setOnClickListener {
            onToolbarBackPressed()
        }
    }

    /**
     * Binds an empty model with a back callback. The later single-argument setViewModel calls only
     * change the text shown.
     */
    private fun setupOrderTrackingToolbar() {
        binding?.acceptedOrderOrderTrackingToolbar?.setViewModel(
            OrderTrackingToolbarView.ViewModel(),
            object : OrderTrackingToolbarView.ToolbarCallbacks {
                override fun onBackPressed() {
                    onToolbarBackPressed()
                }
            }
        )
    }

    /**
     * Removes the list's padding, makes the map visible and calls setDefaultStatusBarTextColor.
     */
    private fun setupOrderTrackingViews() {
        setDefaultStatusBarTextColor()
        binding?.acceptedOrderComponentsListView?.setPadding(0, 0, 0, 0)
        binding?.acceptedOrderOrderTrackingViewMap?.visibility = View.VISIBLE
    }

    /**
     * Null parts are skipped, and the rest are joined with a spaced bullet. For example, a card
     * payment, price 12.5 and shop "A" give "<card label> • <formatted 12.5> • A". If all three
     * are null, the title is empty.
     */
    private fun setupOrderViewTitle(
        paymentMethod: PaymentMethod?,
        orderPrice: Double?,
        shopName: String?,
    ): String {
        val joiner = StringJoiner(" \u2022 ")

        paymentMethod?.let {
            joiner.add(
                context?.getString(it.getOrderInfoViewPaymentMethodStringResource())
            )
        }

        orderPrice?.let { joiner.add(formatPrice(it)) }

        shopName?.let { joiner.add(shopName) }

        return joiner.toString()
    }

    /**
     * Posted to the main looper, so it runs after init has returned. It sets the shimmer
     * container's top to 30% of the root height, for example 600 for a 2000 px root, or 0 if the
     * root has no height yet.
     */
    private fun setupParentShimmer() {
        Handler(Looper.getMainLooper()).post {
            binding?.shimmerView?.findViewById<ConstraintLayout>(ViewIds.orderTrackingShimmerContainer)
                ?.top = ((binding?.root?.height ?: 0) * .3f).roundToInt()
        }
    }

    /**
     * The map's onCreate receives the bundle written in onSaveInstanceState, or null on a fresh
     * start.
     */
    private fun setupView(savedInstanceState: Bundle?) {
        binding?.topControlsContainer?.applyStatusBarTopPadding()
        binding?.acceptedOrderOrderTrackingToolbar?.applyTopPadding()
        binding?.acceptedOrderOrderTrackingViewMap?.onCreate(savedInstanceState)
        removeAnimateLayoutChanges()
    }

    /**
     * The isAdded check covers the delay between posting in showAddToFavoritesBottomSheet and
     * running here. Showing a sheet through childFragmentManager needs an attached fragment.
     */
    private fun showAddToFavoritesBottomSheetNow() {
        if (!isAdded) return

        AddToFavoritesBottomSheet
            .newInstance()
            .apply {
                setCallback(FavoritesToggleAction(this@AcceptedOrderFragment))
            }
            .show(childFragmentManager, AddToFavoritesBottomSheet::class.simpleName)
    }

    internal fun showOrderTrackingToolbar() {
        binding?.acceptedOrderOrderTrackingToolbar?.show()
    }

    /**
     * Opens AddressActivity in edit-pin mode for the given address, and does nothing when the
     * fragment has no context.
     */
    override fun goToAddressMapVerification(address: Address) {
        context?.let { context ->
            context.startActivity(
                AddressActivity.getIntent(
                    context,
                    AddressAction.EditPinAction(address)
                )
            )
        }
    }

    override fun handleNotifications(notifications: List<DomainNotification>) {
        notificationDelegate.handleNotifications(notifications)
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): AcceptedOrderFragmentBinding =
        AcceptedOrderFragmentBinding.inflate(inflater, container, false)

    /**
     * Implemented by the host activity. Every call from this fragment goes through the nullable
     * callbacks field, so none of these run while detached.
     */
    interface Callbacks {
        fun onCancelledOrder(viewOrder: ViewOrder)
        fun showErrorDialog()
        fun updateBackState(state: ThankYouActivity.BackState)
        fun updateOrderStatus(orderStatus: OrderStatus)
        fun onAcceptedOrderToolbarBackPressed()
        fun onAcceptedOrderButtonClicked()
        fun onTakeAwayAddressClicked(shop: Shop?)
    }
}
