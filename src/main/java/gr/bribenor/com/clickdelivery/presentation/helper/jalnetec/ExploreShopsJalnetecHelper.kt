/*
 * Runs the jalnetec flow on a host activity: it either shows a resume prompt for an offer that is
 * already selected or shows the shop list sheet, posts tracking events on EventBus for each user
 * choice, and opens the shop screen for a chosen restaurant. While the activity is resumed, it
 * subscribes to JalnetecManager's refreshLauncherObservable and either restarts the timer or
 * closes the shop list, depending on the emitted state. Pausing drops that subscription. bind
 * attaches the helper to the activity lifecycle and unbind detaches it. Offer selections arrive as
 * JalnetecOfferSelectedMessage through the @Subscribe method.
 */
package gr.bribenor.com.clickdelivery.presentation.helper.jalnetec

import android.content.Intent
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.JalnetecHostActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BottomSheetDismissHandler
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetAction as BottomSheetDismissState
import gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.JalnetecShopListBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.reject.JalnetecRejectListener
import gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.reject.JalnetecTwoButtonBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivity
import gr.bribenor.com.clickdelivery.tracker.JalnetecOfferConfirmedEvent
import gr.bribenor.com.clickdelivery.tracker.JalnetecOfferSelectedEvent
import gr.bribenor.com.clickdelivery.tracker.JalnetecRejectEvent
import gr.bribenor.com.clickdelivery.tracker.JalnetecResumedEvent
import gr.bribenor.com.clickdelivery.tracker.JalnetecShopListShownEvent
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseTracker
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import hm.Jalnetec
import hm.JalnetecOffer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import mq.JalnetecOfferSelectedMessage
import nl.TraceNames
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import tq.ShopLaunchOptions

/**
 * Relies on activity, supportFragmentManager and jalnetecListingBottomSheet from
 * BaseJalnetecHelper. It follows the activity lifecycle so that it observes jalnetec state only
 * while the activity is resumed.
 */
class ExploreShopsJalnetecHelper : BaseJalnetecHelper(), LifecycleObserver {

    /**
     * Null means no subscription is active. Its nullness is the only guard against subscribing
     * twice.
     */
    private var compositeDisposable: CompositeDisposable? = null

    /**
     * A disposed CompositeDisposable disposes anything added to it later, so it is dropped and
     * startObservingJalnetec builds a fresh one.
     */
    private fun clearCompositeDisposable() {
        if (compositeDisposable != null) {
            compositeDisposable?.clear()
            compositeDisposable?.dispose()
        }
        compositeDisposable = null
    }

    private fun onJalnetecResumeWithSelectedOffer(jalnetec: Jalnetec) {
        // Storing the accepted offer keeps selectedOffer non-null, so a later
        // openJalnetecShopListBottomSheet call takes the resume path again.
        val selectedOffer = jalnetec.acceptedOffer
        JalnetecManager.getInstance().selectedOffer = selectedOffer
        // Without a fragment manager nothing is shown, but the selected offer has already been
        // stored.
        val fm = supportFragmentManager ?: return
        jalnetecTwoButtonBottomSheet.show(fm, jalnetecTwoButtonBottomSheet.tag)
        // Listeners are replaced on each call, so they always act on the latest jalnetec.
        jalnetecTwoButtonBottomSheet.setBottomSheetDismissListener(object : BottomSheetDismissHandler.Listener {
            override fun onBottomSheetDismiss(bottomSheetDismissState: BottomSheetDismissState) {
                when (bottomSheetDismissState) {
                    BottomSheetDismissState.ACCEPT -> {
                        // The confirmation reads acceptedOffer when the sheet is dismissed, not
                        // the selectedOffer captured when it was shown.
                        EventBus.getDefault().post(JalnetecOfferConfirmedEvent(
                            jalnetec, jalnetec.acceptedOffer, CartManager.getInstance().selectedAddress)
                        )
                        jalnetecTwoButtonBottomSheet.dismiss()
                    }
                    BottomSheetDismissState.REJECT -> {
                        // The sheet is dismissed before the rejection is recorded. onJalnetecReject
                        // does the same two steps in reverse order.
                        jalnetecTwoButtonBottomSheet.dismiss()
                        rejectJalnetec(jalnetec)
                    }
                    else -> {
                        // No behavior needed
                    }
                }
            }
        })
        jalnetecTwoButtonBottomSheet.setRejectJalnetecListener(object : JalnetecRejectListener {
            override fun onJalnetecReject() {
                rejectJalnetec(jalnetec)
                jalnetecTwoButtonBottomSheet.onSafeDismiss()
            }

            override fun onJalnetecAccepted() {
                // If there is no selected offer, accepting does nothing and the sheet stays open.
                selectedOffer?.let {
                    jalnetecTwoButtonBottomSheet.onSafeDismiss()
                    // If the offer has no restaurant, the sheet still closes but no shop screen
                    // opens.
                    it.restaurant?.let { restaurant -> openJalnetecRestaurant(restaurant) }
                }
            }
        })
    }

    /**
     * Opens the shop screen for the restaurant of a jalnetec offer
     *
     * @param restaurant data required to open a restaurant
     */
    private fun openJalnetecRestaurant(restaurant: JalnetecOffer.Restaurant) {
        // The arguments are positional. Only the restaurant id comes from the offer, and the rest
        // are fixed for every jalnetec launch.
        val shopOptions = ShopLaunchOptions(
            restaurant.id, null, null, null, null, null, false, false, false, null, false, true
        )
        // The shop type and origin are set after construction because the constructor does not
        // take them.
        shopOptions.shopType = restaurant.shopType
        shopOptions.eventOrigin = "quick_filter"
        openRestaurant(shopOptions)
    }

    private fun rejectJalnetec(jalnetec: Jalnetec) {
        // The reject event is posted before JalnetecManager.reject() runs.
        EventBus.getDefault().post(JalnetecRejectEvent(jalnetec, null,
            CartManager.getInstance().selectedAddress, "shop_list")
        )
        JalnetecManager.getInstance().reject()
    }

    private fun startObservingJalnetec() {
        // Repeated calls from bind and onResume add nothing while a subscription is live.
        if (compositeDisposable == null) {
            compositeDisposable = CompositeDisposable()
            // Errors are only logged. Once onError runs, the stream stops, but compositeDisposable
            // stays non-null, so no new subscription starts until a pause clears it and the next
            // resume rebuilds it.
            JalnetecManager.getInstance().refreshLauncherObservable.subscribeBy(onError = {
                Logger.error(it)
            }, onNext = {
                Logger.debug("JALNETEC > startObservingJalnetec() > state > $it")
                when (it) {
                    // NONE and ACCEPTED restart the timer from the current jalnetec's remaining
                    // time. Every other state closes the shop list sheet instead.
                    JalnetecManager.State.NONE, JalnetecManager.State.ACCEPTED -> {
                        val jalnetec = JalnetecManager.getInstance().jalnetec
                        // With no current jalnetec, these states do nothing.
                        jalnetec?.let {
                            JalnetecManager.getInstance().startTimer(it.remainingTime)
                        }
                    }
                    else -> jalnetecListingBottomSheet?.let {
                        // The sheet is dismissed only while it is attached. A sheet that was
                        // created but is not added is left alone.
                        if (it.isAdded) {
                            it.onSafeDismiss(BottomSheetDismissState.ACCEPT)
                        }
                    }
                }
            }).addTo(compositeDisposable!!)
        }
    }

    /**
     * Built on first access and then reused for every resume prompt this helper shows, with its
     * listeners replaced each time.
     */
    internal val jalnetecTwoButtonBottomSheet: JalnetecTwoButtonBottomSheet by lazy {
        JalnetecTwoButtonBottomSheet.newInstance(R.string.jalnetec_title, R.string.jalnetec_resume_description, R.string.jalnetec_continue, R.string.jalnetec_reject)
    }

    override fun bind(activity: AppCompatActivity?) {
        // The base class binds first, so activity-dependent members are set before the lifecycle
        // observer is added.
        super.bind(activity)
        activity?.lifecycle?.addObserver(this)
        // Adding an observer delivers the events the lifecycle has already passed, so this check
        // starts observation directly on an activity that is already resumed.
        val state = activity?.lifecycle?.currentState
        // Calling this when already resumed is harmless, because startObservingJalnetec subscribes
        // only while compositeDisposable is null.
        if (state?.isAtLeast(Lifecycle.State.RESUMED) == true) {
            startObservingJalnetec()
        }
    }

    @Subscribe
    fun onJalnetecOfferSelectedEvent(event: JalnetecOfferSelectedMessage) {
        // A message with a null offer is ignored. The jalnetec read from the manager may be null
        // and is passed on unchanged.
        event.jalnetecOffer?.let {
            val jalnetec = JalnetecManager.getInstance().jalnetec
            EventBus.getDefault().post(JalnetecOfferSelectedEvent(
                jalnetec, event.jalnetecOffer, CartManager.getInstance().selectedAddress)
            )
            // Unlike the resume prompt, this path opens the shop without dismissing any sheet.
            it.restaurant?.let { restaurant -> openJalnetecRestaurant(restaurant) }
        }
    }

    /**
     * Jalnetec state is observed only between resume and pause.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        clearCompositeDisposable()
    }

    /**
     * Paired with onPause, so each resume builds a fresh subscription.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        startObservingJalnetec()
    }

    fun openJalnetec(jalnetec: Jalnetec, jalnetecFrom: String?) {
        // The timer starts from the jalnetec's remaining time even if no sheet can be shown
        // afterwards.
        JalnetecManager.getInstance().startTimer(jalnetec.remainingTime)
        openJalnetecShopListBottomSheet(jalnetec, jalnetecFrom)
    }

    private fun openJalnetecShopListBottomSheet(jalnetec: Jalnetec?, jalnetecState: String?) {
        (activity as? JalnetecHostActivity)?.dismissJalnetecExpiredFragment()
        jalnetecListingBottomSheet?.dismissAllowingStateLoss()
        // A null jalnetec still closes the existing sheets, then stops.
        if (jalnetec == null) return
        // A stored selected offer means this jalnetec is being resumed. Without one, the full shop
        // list is shown.
        if (JalnetecManager.getInstance().selectedOffer != null) {
            EventBus.getDefault().post(JalnetecResumedEvent(jalnetec, jalnetec.acceptedOffer))
            onJalnetecResumeWithSelectedOffer(jalnetec)
        } else {
            EventBus.getDefault().post(JalnetecShopListShownEvent(jalnetec, CartManager
                .getInstance().selectedAddress, null, "shop_list"))
            // The shown event is posted before this check, so it is sent even when no fragment
            // manager is available.
            val fm = supportFragmentManager ?: return
            val jalnetecShopListBottomSheet = JalnetecShopListBottomSheet.newInstance(jalnetec, jalnetecState)
            jalnetecShopListBottomSheet.setBottomSheetListener(object : BaseBottomSheet.Listener {
                override fun setBottomViewEndY(bottomViewEndY: Int) {
                    // The reported bottom Y goes to jalnetecListingBottomSheet, and nothing
                    // happens while that is null.
                    jalnetecListingBottomSheet?.handleShowMoreButton(bottomViewEndY)
                }

                override fun updateScrollBehavior(isFullScreen: Boolean) {}
                override fun onFullScreenModeChange(isFullScreen: Boolean) {
                    // Entering full screen hides and tags the show-more button. Leaving full
                    // screen does not show it again.
                    if (isFullScreen) {
                        jalnetecListingBottomSheet?.view?.findViewById<ConstraintLayout>(R.id.showMoreButton)?.run {
                            this.visible(false)
                            this.tag = 123
                        }
                    }

                    // The top close icon follows the mode: it is visible in full screen and hidden
                    // otherwise.
                    jalnetecListingBottomSheet?.view?.findViewById<ImageView>(R.id.jalnetecTopCloseIcon)?.visible(isFullScreen)
                }

                override fun onBottomSheetDismiss(bottomSheetDismissState: BottomSheetDismissState) {
                }
            })
            // The class's simple name is used as the fragment tag.
            jalnetecShopListBottomSheet.show(fm, JalnetecShopListBottomSheet::class.simpleName)
        }
    }

    /**
     * Opens the shop activity, through the host's result delegate when available
     *
     * @param shopOptions the optional params of our shop activity
     */
    private fun openRestaurant(shopOptions: ShopLaunchOptions) {
        // The trace starts before the intent is sent, so it covers loading the shop screen.
        FirebaseTracker.startTrace(TraceNames.Actions.ACTION_TO_SHOP_PROFILE_LOADED, "shop_list")
        val intent = Intent(activity, ShopActivity::class.java)
        // ShopActivity reads its options under the "options" key.
        intent.putExtra("options", shopOptions)
        val host = activity as? JalnetecHostActivity
        // A host activity receives the result through its languageResultCallback. Any other
        // activity gets a plain launch with no result handling.
        if (host != null) {
            host.activityResultDelegate.startActivityForResult(intent, host.languageResultCallback)
        } else {
            startActivity(intent)
        }
    }

    override fun unbind(activity: AppCompatActivity?) {
        super.unbind(activity)
        // After this, pause and resume events no longer start or stop observation.
        activity?.lifecycle?.removeObserver(this)
    }
}
