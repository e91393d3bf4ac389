/*
 * Hosts the post-order screen: it reads an order id and origin from the launching intent, then
 * opens AcceptedOrderFragment or asks the presenter to dismiss. Fragment callbacks can replace the
 * content with CancelledOrderFragment, open map navigation, or route back to ExploreShopsActivity.
 * The presenter sets backState through updateBackState, and that value decides what back and
 * dismiss do. The creation timestamp and the accepted-screen flag survive recreation through
 * onSaveInstanceState, and init restores them. In onResume, a screen older than the remote-config
 * hour limit is dropped in favour of the launcher.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.thankyou

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ThankYouActivityBinding
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.model.ReviewInfo
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.order.UserOrderFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheetDialogFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetAction
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivity
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted.AcceptedOrderFragment
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.cancelled.CancelledOrderFragment
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseTraceManager
import gr.bribenor.com.clickdelivery.utils.extensions.openMapsNavigation
import kotlinx.parcelize.Parcelize
import app.order.accepted.OrderCancelledView
import app.order.accepted.ViewOrder
import app.order.domain.OrderStatus
import di.routing.AuthFlowListener
import app.cart4.Shop
import tracing.CustomTraces
import transition.TransitionType

@AndroidEntryPoint
class ThankYouActivity :
    HiltThankYouActivity(),
    ThankYouLoadingView,
    AuthFlowListener,
    CancelledOrderFragment.OnCancelledOrderListener,
    AcceptedOrderFragment.Callbacks,
    UserOrderFragment.Callbacks
{

    // region Saved Properties
    private var hasShownAcceptedOrderBefore = false
    // Set on creation or restored in init, and compared in onResume against the hour limit;
    // onNewIntent resets it because init receives no saved state.
    private var onCreateTimestamp = System.currentTimeMillis()
    // endregion

    // region Intent Properties
    private var orderId = -1L
    // Passed unchanged to AcceptedOrderFragment; it is null when the intent carries no origin
    // extra.
    private var flowOrigin: String? = null
    // endregion

    private var backState = BackState.DEFAULT

    override fun inflate(layoutInflater: LayoutInflater): ThankYouActivityBinding {
        return ThankYouActivityBinding.inflate(layoutInflater)
    }

    // region Callbacks
    override fun onBackPressed() {
        // NONE swallows back entirely. LAUNCHER leaves for the shop list only while the content
        // frame holds an OrderCancelledView; otherwise it behaves like DEFAULT.
        when (backState) {
            BackState.NONE -> {}
            BackState.DEFAULT -> super.onBackPressed()
            BackState.LAUNCHER ->
                if (supportFragmentManager.findFragmentById(R.id.content_frame) is OrderCancelledView) {
                    goToLauncher()
                } else {
                    super.onBackPressed()
                }
        }
    }

    override fun onAcceptedOrderButtonClicked() {
        (presenter as? ThankYouPresenter)?.dismiss()
    }

    override fun onAcceptedOrderToolbarBackPressed() {
        (presenter as? ThankYouPresenter)?.dismiss()
    }

    override fun onCancelledOrderButtonPressed() {
        (presenter as? ThankYouPresenter)?.dismiss()
    }

    override fun onCancelledOrder(viewOrder: ViewOrder) {
        // Clearing the back stack and not adding this transaction means back cannot return to the
        // accepted screen underneath.
        openFragment(
            CancelledOrderFragment.newInstance(viewOrder),
            addToBackStack = false,
            transitionType = TransitionType.FADE,
            clearBackStack = true
        )
    }

    override fun onShopClicked(shopId: Long, shopName: String) {
        super<UserOrderFragment.Callbacks>.onShopClicked(shopId, shopName)
    }

    override fun onTakeAwayAddressClicked(shop: Shop?) {
        // A null shop or address falls back to coordinates 0.0, 0.0 and an empty label rather than
        // skipping navigation.
        openMapsNavigation(
            shop?.address?.latitude ?: 0.0,
            shop?.address?.longitude ?: 0.0,
            shop?.name ?: ""
        )
    }

    override fun onUserOrderRating(reviewInfo: ReviewInfo) {
        super<UserOrderFragment.Callbacks>.onUserOrderRating(reviewInfo)
    }
    // endregion

    // region LifeCycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init(savedInstanceState)

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent must come before init, because init reads extras from the current intent.
        // Passing null also resets the timestamp and the accepted flag.
        setIntent(intent)
        init(null)
    }

    override fun onResume() {
        super.onResume()
        // This measures time since creation or the restored timestamp, not just time spent in the
        // background.
        val timeOnBackground = System.currentTimeMillis() - onCreateTimestamp
        val thankYouHoursLimit = RemoteConfigFlags.getInstance().getThankYouHoursLimit()
        // The hour limit is converted to milliseconds. For example, a limit of 2 gives 7,200,000
        // ms, so resuming 3 hours (10,800,000 ms) after creation redirects to the launcher.
        if (timeOnBackground > thankYouHoursLimit * 60 * 60 * 1000) {
            goToLauncher()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // These keys are read back in init when the activity is recreated, so rotation keeps the
        // original age and the shown flag.
        outState.putLong(KEY_CREATION_TIMESTAMP, onCreateTimestamp)
        outState.putBoolean(KEY_HAS_SHOWN_ACCEPTED_ORDER, hasShownAcceptedOrderBefore)
        super.onSaveInstanceState(outState)
    }

    // endregion

    // region View

    override fun updateBackState(backState: BackState) {
        this.backState = backState
    }

    override fun updateOrderStatus(orderStatus: OrderStatus) {
        // Only a ValuedStatus sets the flag; nothing here clears it except a fresh init without
        // saved state.
        if (orderStatus is OrderStatus.ValuedStatus) {
            hasShownAcceptedOrderBefore = true
        }
    }

    fun openMap(latitude: Double, longitude: Double, label: String) {
        openMapsNavigation(latitude, longitude, label)
    }

    override fun dismiss() {
        // Routing through onBackPressed lets the current backState decide whether dismiss leaves,
        // goes to the launcher, or does nothing.
        onBackPressed()
    }

    // endregion


    override fun getTransitionType() = TransitionType.RIGHT_TO_LEFT

    private fun goToAcceptedScreen() {
        FirebaseTraceManager.startTrace(CustomTraces.TraceName.ACTION_TO_THANK_YOU_LOADED, "order_processing")
        // The last argument is true only until an order status has marked the accepted screen as
        // shown.
        openFragment(
            AcceptedOrderFragment.newInstance(orderId, flowOrigin,
                !hasShownAcceptedOrderBefore),
            addToBackStack = false,
            transitionType = TransitionType.FADE,
            clearBackStack = true
        )
    }

    private fun goToLauncher() {
        FirebaseTraceManager.startTrace(CustomTraces.TraceName.ACTION_TO_HOME_LOADED, "order_confirmation")
        val intent = Intent(this, ExploreShopsActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP reuses an existing ExploreShopsActivity in the task and
        // removes the activities above it; finish then closes this screen.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
        finish()
    }

    private fun init(savedInstanceState: Bundle?) {
        // Bundle.getLong returns 0 for a missing key, so -1 arises only when the intent has no
        // extras at all.
        orderId = intent.extras?.getLong(KEY_ORDER_ID) ?: -1L
        // flowOrigin is read from the current intent, so each new intent brings its own origin.
        flowOrigin = intent.extras?.getString(KEY_ORIGIN)
        hasShownAcceptedOrderBefore = savedInstanceState?.getBoolean(KEY_HAS_SHOWN_ACCEPTED_ORDER) ?: false
        onCreateTimestamp = savedInstanceState?.getLong(KEY_CREATION_TIMESTAMP) ?: System.currentTimeMillis()
        // A negative id means nothing can be shown, so the presenter is asked to dismiss instead
        // of opening a fragment.
        if (orderId < 0) {
            (presenter as? ThankYouPresenter)?.dismiss()
        } else {
            goToAcceptedScreen()
        }
    }

    override fun showErrorDialog() {
        // The sheet may not be created, hence the safe call. Any dismiss action, whatever its
        // BottomSheetAction, leads to dismiss.
        openErrorBottomSheet(
            resources.getString(R.string.failure),
            resources.getString(R.string.generic_error),
        )?.setBottomSheetDismissListener(object : BaseBottomSheetDialogFragment.BottomSheetDismissListener {
            override fun onBottomSheetDismiss(bottomSheetDismissState: BottomSheetAction) {
                dismiss()
            }
        })
    }

    fun refresh() {
        // This targets the first attached AcceptedOrderFragment; when none is added, refresh does
        // nothing.
        val fragment = supportFragmentManager.fragments
            .filterIsInstance<AcceptedOrderFragment>().firstOrNull { it.isAdded }
        fragment?.refresh()
    }

    @Parcelize
    enum class BackState : Parcelable {
        LAUNCHER,
        DEFAULT,
        NONE
    }

    companion object {
        private const val KEY_ORDER_ID = "key_order_id"
        private const val KEY_CREATION_TIMESTAMP = "key_creation_timestamp"
        private const val KEY_HAS_SHOWN_ACCEPTED_ORDER = "key_has_shown_accepted_order"
        private const val KEY_ORIGIN = "key_origin"
        const val ORDER_TRACKING_HEIGHT_PERCENT = 0.7f

        /**
         * The order id and the possibly null origin are stored under the keys that init reads
         * back.
         */
        fun newIntent(packageContext: Context, orderId: Long, origin: String?): Intent {
            val intent = Intent(packageContext, ThankYouActivity::class.java)
            intent.putExtra(KEY_ORDER_ID, orderId)
            intent.putExtra(KEY_ORIGIN, origin)
            return intent
        }
    }
}
