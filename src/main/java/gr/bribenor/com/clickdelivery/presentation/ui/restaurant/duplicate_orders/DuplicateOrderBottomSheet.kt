/*
 * Shows a past order in a full-height bottom sheet and reports what the user does with it.
 * onCreate reads the order and page type from the fragment arguments, so the sheet must be built
 * through newInstance. Then onViewCreated fills a one-line subtitle, lists the order's products,
 * wires the help-center and new-order buttons and reports a loaded event through the presenter.
 * Both buttons dismiss the sheet and report a click event. The help button also tells the host's
 * Callbacks after a short delay, so the host must register them with setCallBacks.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.duplicate_orders

import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cart4.Cart
import app.ui.binding.DuplicateOrderSheetBinding
import domain.order.OrderAddress
import domain.order.OrderProduct
import domain.order.UserOrder
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.global.SessionManager
import gr.bribenor.com.clickdelivery.presentation.helper.LocaleManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BottomSheetFragment
import gr.bribenor.com.clickdelivery.presentation.views.cart.adapter.CartItemAdapter
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.getOrderInfoViewPaymentMethodStringResource
import java.text.SimpleDateFormat
import java.util.Date
import java.util.StringJoiner
import com.bribenor.domain.extensions.joinWithDot

class DuplicateOrderBottomSheet : Hilt_DuplicateOrderBottomSheet<DuplicateOrderSheetBinding, DuplicateOrderLoadingView, DuplicateOrderEventSender, DuplicateOrderPresenterImpl>(),
    DuplicateOrderLoadingView, BottomSheetFragment.BottomSheetListener {

    /**
     * Host hook for the help button; it is called only after the sheet has started dismissing.
     */
    interface Callbacks {
        fun onContactHelpCenterClicked(orderId: Long?)
    }

    private var userOrder: UserOrder? = null
    private var pageType: String? = null

    /**
     * Set by the host through setCallBacks and cleared in onDetach, so a delayed help-center call
     * that runs after detach reaches no one.
     */
    private var callbacks: Callbacks? = null

    override val contentMatchParent: Boolean = true
    override val isHalfScreen: Boolean = false

    /**
     * init runs here, not in onCreate, because it writes into binding views; userOrder and
     * pageType were already read in onCreate.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        setBottomSheetListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the arguments here means the order data is ready before onViewCreated calls
        // init.
        parseExtras()
    }

    override fun onFullScreenModeChange(isFullScreen: Boolean) {
        // The spacer takes the button container's measured height, and it is shown only in
        // full-screen mode; nothing changes when the binding is gone.
        val bottomSpaceViewHeight = binding?.buttonContainer?.measuredHeight
        if (bottomSpaceViewHeight != null) {
            binding?.bottomSpaceView?.layoutParams?.height = bottomSpaceViewHeight
        }
        binding?.bottomSpaceView?.setVisibility(if (isFullScreen) View.VISIBLE else View.GONE)
    }

    override fun onDetach() {
        // Cleared before detach so the posted help-center runnable finds no host.
        callbacks = null
        super.onDetach()
    }

    fun setCallBacks(callBacks: Callbacks) {
        callbacks = callBacks
    }

    override fun inflate(inflater: LayoutInflater): DuplicateOrderSheetBinding {
        return DuplicateOrderSheetBinding.inflate(inflater)
    }

    private fun init() {
        setupSubtitle()
        setupHelpCenterCTA()
        setupNewOrderButton()
        setupItems()
        // The loaded event is sent last, after every view has been filled.
        sendOnDuplicateBottomSheetLoadedEvent()
    }

    private fun parseExtras() {
        // With no order argument, the item list, both events and the help-center click listener
        // are all skipped.
        userOrder = arguments?.getParcelable(ARG_RECENT_ORDER)
        pageType = arguments?.getString(ARG_PAGE_TYPE)
    }

    private fun sendOnDuplicateBottomSheetLoadedEvent() {
        // No event is sent without an order; a missing page type falls back to PAGE_TYPE.
        userOrder?.let { order ->
            presenter?.onDuplicateOrderBottomSheetLoaded(pageType ?: PAGE_TYPE, order)
        }
    }

    private fun sendOnDuplicateOrderBottomSheetClickedEvent(clickType: String) {
        userOrder?.let { order ->
            presenter?.onDuplicateOrderDrawerClicked(pageType ?: PAGE_TYPE, order, clickType)
        }
    }

    private fun setupHelpCenterCTA() {
        // Missing provisioning counts as chat disabled, which hides the help button.
        val isHelpCTAVisible = SessionManager.getInstance().getProvisioning()?.isChatEnabled ?: false
        binding?.contactHelpCenterButton?.apply {
            visibility = if (isHelpCTAVisible) View.VISIBLE else View.GONE
            if (isHelpCTAVisible) {
                val orderIdString = userOrder?.id
                // With no order id the button stays visible but gets no click listener.
                if (orderIdString != null) {
                    setOnClickListener {
                        onSafeDismiss()
                        // Let the sheet finish dismissing before notifying the callbacks
                        Handler(Looper.getMainLooper()).postDelayed({
                            // userOrder is read again when the runnable runs 300 ms later, and
                            // callbacks is null by then if the sheet has detached.
                            callbacks?.onContactHelpCenterClicked(userOrder?.id)
                        }, DISMISS_BOTTOM_SHEET_DELAY)
                        sendOnDuplicateOrderBottomSheetClickedEvent(CLICK_TYPE_HELP_CENTER)
                        // The presenter always gets the PAGE_TYPE constant here, not the page type
                        // from the arguments.
                        presenter?.onContactHelpCenterClicked(userOrder?.id ?: -1, PAGE_TYPE)
                    }
                }
            }
        }
    }

    private fun setupItems() {
        userOrder?.let { userOrder ->
            val cart = Cart().apply {
                // The order is loaded into a Cart so the cart's item list and shop type can feed
                // CartItemAdapter; only OrderProduct entries are shown.
                updateWithOrder(order = userOrder)
            }
            // The layout manager and scroll listener are set before the adapter is attached.
            setupRecyclerView()
            binding?.recyclerView?.apply {
                val adapter = CartItemAdapter(cart.shopType)
                adapter.appendData(
                    cart.cartItems.filterIsInstance<OrderProduct>()
                )
                this.adapter = adapter
            }
        }
    }

    private fun setupNewOrderButton() {
        binding?.newOrderButton?.setOnClickListener {
            onSafeDismiss()
            sendOnDuplicateOrderBottomSheetClickedEvent(CLICK_TYPE_NEW_ORDER)
        }
    }

    private fun setupRecyclerView() {
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        binding?.scrollView?.let { scrollView ->
                            if (scrollView.scrollY < getScrollOffset()) {
                                scrollView.post {
                                    scrollView.smoothScrollTo(0, getScrollOffset())
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * The result is the subtitle's top in contentLayout coordinates plus the small spacing, or 0
     * when the binding is gone.
     */
    private fun getScrollOffset(): Int {
        val subtitleTextView = binding?.subtitleTextView ?: return 0
        val rect = Rect()
        subtitleTextView.getDrawingRect(rect)
        // If contentLayout is null, the rect stays in the subtitle's own coordinates, so the
        // result is about the spacing alone.
        binding?.contentLayout?.offsetDescendantRectToMyCoords(subtitleTextView, rect)
        val paddingElements = resources.getDimensionPixelSize(DimensionResourceIds.generic_small_spacing)
        return rect.top + paddingElements
    }

    private fun setupSubtitle() {
        val address: String = getAddressString(userOrder?.deliveryAddress)
        val time: String? = getOrderTimeString()
        val paymentMethodAndPrice: String? = getPaymentMethodAndPriceString()
        val orderId: String? = userOrder?.id?.let { "ID $it" }
        // Null parts are dropped before joining; the address part is always present, though it may
        // be empty.
        val subtitle = listOfNotNull(address, time, paymentMethodAndPrice, orderId).joinWithDot(false)
        binding?.subtitleTextView?.text = subtitle
    }

    private fun getAddressString(address: OrderAddress?): String {
        // Joins the non-null street, city and area with single spaces; for example "Street 5" and
        // "City" give "Street 5 City", and no parts give an empty string.
        return StringJoiner(" ").apply {
            address?.street?.let { add(it) }
            address?.city?.let { add(it) }
            address?.area?.let { add(it) }
        }.toString()
    }

    private fun getOrderTimeString(): String? {
        val timeOfOrder = userOrder?.submissionDate?.let {
            getHourAndMinute(it)
        }

        // This is null only when the fragment has no context; a missing submission date passes a
        // null time into the format string.
        return context?.getString(StringResources.duplicate_order_subtitle_time_of_order, timeOfOrder)
    }

    private fun getPaymentMethodAndPriceString(): String? {
        val paymentMethod = userOrder?.paymentType?.let { paymentMethod ->
            context?.getString(paymentMethod.getOrderInfoViewPaymentMethodStringResource())
        }

        // This is null only without an order; otherwise it is the payment method text, a space and
        // the formatted price.
        return userOrder?.let { order ->
            paymentMethod + " " + AppUtils.formatPrice(order.price)
        }
    }

    private fun getHourAndMinute(date: Date): String {
        // Hour and minute use the country locale, so 9:05 becomes "09:05".
        val hour = (SimpleDateFormat("HH", LocaleManager.countryLocale)).format(date).toString()
        val minute = (SimpleDateFormat("mm", LocaleManager.countryLocale)).format(date).toString()
        return "$hour:$minute"
    }

    companion object {
        /**
         * Keys shared by newInstance and parseExtras.
         */
        private const val ARG_RECENT_ORDER = "arg_recent_order"
        private const val ARG_PAGE_TYPE = "arg_page_type"

        /**
         * Fallback page type for events, and always the one used for the help-center presenter
         * call.
         */
        const val PAGE_TYPE = "duplicate_order_drawer"
        /**
         * Milliseconds to wait before calling the host after dismissal.
         */
        private const val DISMISS_BOTTOM_SHEET_DELAY = 300L
        private const val CLICK_TYPE_HELP_CENTER = "help"
        private const val CLICK_TYPE_NEW_ORDER = "newOrder"

        /**
         * Builds the sheet with its arguments already set, which onCreate needs.
         */
        fun newInstance(
            order: UserOrder,
            pageType: String
        ) = DuplicateOrderBottomSheet().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_RECENT_ORDER, order)
                putString(ARG_PAGE_TYPE, pageType)
            }
        }
    }
}
