package gr.bribenor.com.clickdelivery.presentation.ui.jalnetec

import assets.LottieAssets
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.cart3.BookingSummary
import app.cart3.DiscountOffer
import app.cart3.OffersInfo
import app.lifecycle.DetachableImpl
import app.ui.binding.JalnetecFragmentBinding
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.Strings
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.adapter.JalnetecAdapter
import gr.bribenor.com.clickdelivery.presentation.views.ShopItemView
import gr.bribenor.com.clickdelivery.tracker.JalnetecAddressOriginEvent
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.bounceIn
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import theme.ThemeHelper

/**
 * Bottom sheet that lists the shops in a jalnetec offer, built from the OffersInfo in its
 * arguments, and shows a countdown from timer events that arrive while the sheet is started.
 */
class JalnetecShopListBottomSheet : Hilt_JalnetecShopListBottomSheet<JalnetecFragmentBinding, JalnetecView, DetachableImpl, JalnetecPresenterImpl>(), JalnetecView {

    /**
     * Read from the arguments in onCreate. When it is null, onCreate and onViewCreated both
     * dismiss the sheet.
     */
    var jalnetec: OffersInfo? = null
    private var tiersList: List<DiscountOffer>? = null

    override val isHalfScreen = true
    override val paddingTop: Int = AppUtils.convertDpToPixel(-6)
    override val shouldShowShadow = false

    /* Adapter */

    private val adapter: JalnetecAdapter by lazy {
        JalnetecAdapter(object : JalnetecAdapter.OnOfferSelectedListener {
            override fun onOfferSelected(shopData: ShopItemView.ShopDataModel) {
                // Offers are matched to the tapped shop by restaurant id. With no match or no
                // jalnetec id, nothing is reported.
                val bookingSummary = jalnetec?.offers?.find { it.restaurant?.id == shopData?.restaurantId }
                val jalnetecId = jalnetec?.id
                if (bookingSummary != null && jalnetecId != null) {
                    // Bundle.getString with a default also returns the default when the stored
                    // origin is null, so a null origin passed to newInstance is reported as
                    // "shop_list".
                    presenter?.onJalnetecSelected(jalnetecId, bookingSummary, arguments?.getString(EVENT_ORIGIN, "shop_list") ?: "shop_list")
                }
            }
        })
    }

    /* Override open methods */

    override fun inflate(inflater: LayoutInflater) = JalnetecFragmentBinding.inflate(inflater)

    /* Override public methods */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments there is no jalnetec to show, so the sheet dismisses itself.
        arguments?.let {
            jalnetec = it.getParcelable(JALNETEC)
        } ?: dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Views are set up first, so the sheet is configured even when it is about to dismiss for
        // lack of a jalnetec.
        val jalnetec = jalnetec ?: run {
            dismissAllowingStateLoss()
            return
        }
        // A non-null saved state means the view is being recreated, so the origin event is posted
        // only once for the first creation and not again after a configuration change.
        if (savedInstanceState == null) {
            // Unlike the selection callback, this passes the origin as it is, which may be null.
            EventBus.getDefault().post(JalnetecAddressOriginEvent(jalnetec, CartManager.getInstance().selectedAddress, arguments?.getString(EVENT_ORIGIN)))
        }
        initJalnetec(jalnetec)
    }

    /**
     * Returns true so the back press is consumed here, and the sheet closes through onSafeDismiss.
     */
    override fun onDialogBackPressed() =
        true.also {
            onSafeDismiss()
        }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop keeps the pair balanced, so timer
        // ticks reach the sheet only while it is started. EventBus rejects a second registration
        // of the same subscriber.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe
    fun onJalnetecTimerTickEvent(event: JalnetecManager.TimerTickEvent) {
        binding?.apply {
            // The same formatted remaining time is written both to the in-content label and to the
            // toolbar title, so the two always match.
            jalnetecTimeLeft.text = getString(StringResources.jalnetec_time_left, AppUtils.formatMillisToMinutesSeconds(event.millisLeft))
            setJalnetecToolbarTitle(getString(StringResources.jalnetec_time_left, AppUtils.formatMillisToMinutesSeconds(event.millisLeft)))
        }
    }

    /* Listeners */

    private fun initListeners() {
        setJalnetecToolbarCloseButtonListener {
            onSafeDismiss()
        }
        binding?.jalnetecTopCloseIcon?.singleClick {
            onSafeDismiss()
        }
        // The compact toolbar and its elevation appear once the scroll offset reaches the header
        // height. For example, with a 300 px header they show at scrollY 300 and hide again at
        // 299.
        binding?.jalnetecNestedScrollView?.setOnScrollChangeListener { mNestedScrollView: NestedScrollView, _, scrollY: Int, _, _ ->
            binding?.headerJalnetec?.let {
                val mustShowToolbar = scrollY >= it.height
                if (mustShowToolbar) {
                    setJalnetecToolbarVisibility(true)
                    setElevationViewVisibility(true)
                } else {
                    setJalnetecToolbarVisibility(false)
                    setElevationViewVisibility(false)
                }
            }
            // Any scroll hides the show-more button, whichever way the user scrolls.
            binding?.showMoreButton?.root?.visible(false)
        }
        binding?.showMoreButton?.root?.singleClick {
            // Stored in nextState as well as applied to the behavior, so the base class sees the
            // same target state.
            nextState = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior?.state = nextState ?: BottomSheetBehavior.STATE_EXPANDED
        }
        binding?.jalnetecTimeLeft?.setOnClickListener {
            it.bounceIn()
        }
        setJalnetecToolbarTextListener {
            it.bounceIn()
        }
    }

    /* Private methods */

    private fun initViews() {
        setBaseToolbarVisibility(false)
        setJalnetecToolbarVisibility(false)
        configureJalnetecColorPalette()
        // If there is no activity, the metrics keep their default values and the height comes from
        // those values.
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val deviceHeight = displayMetrics.heightPixels
        // The scroll view is given the full device height in pixels so the list can fill the
        // screen once the sheet is expanded.
        binding?.jalnetecNestedScrollView?.layoutParams?.height = deviceHeight
    }

    private fun initJalnetec(jalnetec: OffersInfo) {
        tiersList = jalnetec.tiers
        binding?.jalnetecTiers?.apply {
            // Posted so the tiers are set after the view has been handled by the message queue,
            // not during onViewCreated.
            post {
                setDataModel(jalnetec.tiers)
            }
        }
        initAdapter(jalnetec.id, jalnetec.offers.toList())
        initListeners()
    }

    private fun initAdapter(jalnetecId: Long, validOffers: List<BookingSummary?>) {
        binding?.jalnetecRecyclerView?.also {
            it.layoutManager = LinearLayoutManager(context)
            // Zero change duration stops item changes from cross-fading.
            it.itemAnimator?.changeDuration = 0
            it.adapter = adapter
        }
        // Null offers are dropped before mapping to shop models.
        adapter.setNotOptional(validOffers.mapNotNull { it?.toDataModel() }.toMutableList())
        val headerText = binding?.showMoreButton?.fabTitleTextView
        headerText?.run {
            // The plural form and the number both come from the full offer list, null entries
            // included. For example, 3 offers select the plural form for 3 and print 3.
            val shopQuantity = resources.getQuantityString(Strings.shop_header, validOffers.size)
            text = String.format(shopQuantity, validOffers.size)
        }
    }

    private fun configureJalnetecColorPalette() {
        val context = context ?: return
        binding?.jalnetecLottieView?.setAnimation(LottieAssets.ORDER_TIME_OUT_LOTTIE_A_B_JALNETEC_TEST_NO_BACKGROUND)
        setJalnetecToolbarTimerTextColor(ThemeHelper.getThemeColor(context, ColorResources.colorJalnetecOnBackgroundPrimary))
    }

    /**
     * Places the show-more button 24 dp above the given bottom edge. It then probes the list at
     * that height, minus the header and tiers heights, to find the row under the button. The
     * button stays visible only when that row is not the last offer. For example, with 5 offers,
     * row 3 shows it and row 4 hides it. If no row is found, the button is hidden.
     */
    fun handleShowMoreButton(measuredHeight: Float) {
        binding?.showMoreButton?.root?.let { measuredButton ->
            measuredButton.y = measuredHeight - measuredButton.height - AppUtils.convertDpToPixel(24)
            measuredButton.elevation = 5f
            // A button tagged with SHOW_MORE_BUTTON_HIDDEN keeps its current visibility and is
            // only repositioned.
            if (measuredButton.tag != SHOW_MORE_BUTTON_HIDDEN) {
                val isVisible = binding?.jalnetecRecyclerView?.findChildViewUnder(0f, measuredHeight - (binding?.headerJalnetec?.height ?: 0) - (binding?.jalnetecTiers?.height ?: 0))?.let { child ->
                    binding?.jalnetecRecyclerView?.getChildAdapterPosition(child)?.let {
                        return@let it < (jalnetec?.offers?.size ?: 0) - 1
                    }
                } ?: false
                measuredButton.visible(isVisible)
            }
        }
    }

    companion object {

        /**
         * Argument keys written by newInstance and read back in onCreate, in onViewCreated and in
         * the offer callback.
         */
        private const val EVENT_ORIGIN = "event_origin"
        private const val JALNETEC = "jalnetec"
        /**
         * A view tag with this value stops handleShowMoreButton from changing the button's
         * visibility.
         */
        const val SHOW_MORE_BUTTON_HIDDEN = 123

        /**
         * Packs the offer and origin into the arguments, so they survive recreation and are read
         * back through getParcelable and getString.
         */
        fun newInstance(jalnetec: OffersInfo, eventOrigin: String?): JalnetecShopListBottomSheet {
            val jalnetecShopListBottomSheet = JalnetecShopListBottomSheet()
            val args = Bundle()
            args.putParcelable(JALNETEC, jalnetec)
            args.putString(EVENT_ORIGIN, eventOrigin)
            jalnetecShopListBottomSheet.arguments = args
            return jalnetecShopListBottomSheet
        }
    }
}
