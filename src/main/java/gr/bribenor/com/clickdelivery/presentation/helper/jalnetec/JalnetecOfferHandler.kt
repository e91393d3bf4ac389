/*
 * Runs the jalnetec offer flow for a host activity: it shows the shop-list bottom sheet for an
 * offer, opens the shop screen when an offer is picked, and reacts to JalnetecManager launcher
 * states. bind registers this object as a lifecycle observer, and the parent's bind registers it
 * on EventBus. The launcher subscription lives in compositeDisposable, which is created on resume
 * and torn down on pause. openJalnetec starts the manager's timer before showing the sheet.
 */
package gr.bribenor.com.clickdelivery.presentation.helper.jalnetec

import android.content.Intent
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BottomSheetFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetAction
import gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.JalnetecShopListBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivity
import gr.bribenor.com.clickdelivery.tracker.AddressTrackingData
import gr.bribenor.com.clickdelivery.tracker.JalnetecOfferAddressWrapper
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseTraceManager
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import app.cart3.OffersInfo
import app.cart3.BookingSummary
import jalnetec.JalnetecOfferSelectedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.shop.ShopOptions
import tracing.CustomTraces

class JalnetecOfferHandler : JalnetecTimerHelper(), LifecycleObserver {

    private var compositeDisposable: CompositeDisposable? = null

    /**
     * Setting the field to null lets startObservingJalnetec build a fresh container on the next
     * resume.
     */
    private fun clearCompositeDisposable() {
        compositeDisposable?.apply {
            clear()
            dispose()
        }
        compositeDisposable = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        clearCompositeDisposable()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        startObservingJalnetec()
    }

    /**
     * The shop is opened with autoAcceptAvailableJalnetecOffer set to true and carries the
     * restaurant's shopType and the caller's eventOrigin.
     */
    private fun openJalnetecRestaurant(restaurant: BookingSummary.RestaurantInfo, eventOrigin: String?) {
        val shopOptions = ShopOptions(restaurantId = restaurant.id, autoAcceptAvailableJalnetecOffer = true).apply {
            this@apply.shopType = restaurant.shopType
            this@apply.eventOrigin = eventOrigin
        }
        openRestaurant(shopOptions)
    }

    /**
     * The expired fragment and any listing sheet already shown are closed first, so only the new
     * sheet remains. With a null offer nothing else happens.
     */
    private fun openJalnetecShopListBottomSheet(offer: OffersInfo?, eventOrigin: String?) {
        (activity as? BaseActivity)?.dismissJalnetecExpiredFragment()
        jalnetecListingBottomSheet?.dismissAllowingStateLoss()
        offer?.let {
            EventBus.getDefault().post(
                AddressTrackingData(
                    it,
                    CartManager.getInstance().selectedAddress,
                    null,
                    eventOrigin
                )
            )
            // Without a fragment manager the method returns here, after the tracking event has
            // already been posted.
            val ft = supportFragmentManager ?: return
            val jalnetecShopListBottomSheet = JalnetecShopListBottomSheet.newInstance(it, eventOrigin).also {
                it.setBottomSheetListener(object : BottomSheetFragment.BottomSheetListener {
                    override fun setBottomViewEndY(endY: Int) {
                        // The sheet found by tag is this same sheet once it is shown, so its own
                        // end Y drives its show-more button.
                        jalnetecListingBottomSheet?.handleShowMoreButton(endY.toFloat())
                    }
                    override fun onBottomSheetDismiss(bottomSheetDismissState: BottomSheetAction) {}
                    // Full screen hides the show-more button and tags it 123. Leaving full screen
                    // does not show the button again. The top close icon is visible only in full
                    // screen.
                    override fun onFullScreenModeChange(isFullScreen: Boolean) {
                        if (isFullScreen) {
                            jalnetecListingBottomSheet?.view?.findViewById<ConstraintLayout>(ViewIds.showMoreButton)?.apply {
                                visible(false)
                                tag = 123
                            }
                        }
                        jalnetecListingBottomSheet?.view?.findViewById<ImageView>(ViewIds.jalnetecTopCloseIcon)?.apply {
                            visible(isFullScreen)
                        }
                    }

                    override fun updateScrollBehavior(isEnabled: Boolean) {}
                })
            }
            // This tag must match the lookup in jalnetecListingBottomSheet.
            jalnetecShopListBottomSheet.show(ft, JalnetecShopListBottomSheet::class.simpleName)
        }
    }

    private fun openRestaurant(options: ShopOptions) {
        // The trace starts before the shop screen is launched.
        FirebaseTraceManager.startTrace(CustomTraces.TraceName.ACTION_TO_SHOP_PROFILE_LOADED, "shop_list")
        val intent = Intent(activity, ShopActivity::class.java).also {
            it.putExtra("options", options)
        }

        // BaseActivity hosts launch through activityResultDelegate with languageResultCallback.
        // Any other host uses plain startActivity and gets no result back.
        when (val activity = activity) {
            is BaseActivity -> activity.activityResultDelegate.startActivityForResult(intent, activity.languageResultCallback)
            else -> startActivity(intent)
        }
    }

    private fun startObservingJalnetec() {
        // The null check stops a second call from subscribing twice. A newly added observer of an
        // already resumed lifecycle also receives a catch-up ON_RESUME, and this check covers that
        // call too.
        if (compositeDisposable == null) {
            compositeDisposable = CompositeDisposable().also { disposables ->
                JalnetecManager.getInstance().refreshLauncherObservable.subscribeBy(
                        onError = { Logger.error(it) },
                        onNext = {
                            Logger.info("JALNETEC > startObservingJalnetec() > state > $it")
                            when(it) {
                                // For NONE and ACCEPTED, the timer restarts from the current
                                // jalnetec's remaining time. Nothing restarts when no jalnetec is
                                // held.
                                JalnetecManager.LauncherState.NONE, JalnetecManager.LauncherState.ACCEPTED -> {
                                    JalnetecManager.getInstance().jalnetec?.let {
                                        JalnetecManager.getInstance().startTimer(it.remainingTime)
                                    }
                                }
                                else -> {
                                    // Every other launcher state dismisses the listing sheet with
                                    // ACCEPT, but only while that sheet is attached.
                                    jalnetecListingBottomSheet?.apply {
                                        if (isAdded) {
                                            onSafeDismiss(BottomSheetAction.ACCEPT)
                                        }
                                    }
                                }
                            }
                        }
                ).addTo(disposables)
            }
        }
    }

    override fun bind(activity: AppCompatActivity?) {
        super.bind(activity)
        activity?.lifecycle?.addObserver(this)
        // If the host is already resumed, observing starts right away instead of waiting for the
        // next resume.
        if (activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) {
            startObservingJalnetec()
        }
    }

    override fun unbind(activity: AppCompatActivity?) {
        super.unbind(activity)
        // Only the lifecycle observer is removed here. super.unbind unregisters from EventBus.
        activity?.lifecycle?.removeObserver(this)
    }

    /**
     * The wrapper pairs the manager's current jalnetec with the picked offer and the selected
     * address. The shop opens only when the offer has a restaurant. A null offer does nothing.
     */
    @Subscribe
    fun onJalnetecOfferSelectedEvent(event: JalnetecOfferSelectedEvent) {
        event.jalnetecOffer?.let { offer ->
            EventBus.getDefault().post(
                JalnetecOfferAddressWrapper(
                    JalnetecManager.getInstance().jalnetec,
                    offer,
                    CartManager.getInstance().selectedAddress
                )
            )
            offer.restaurant?.let { shop ->
                openJalnetecRestaurant(shop, event.eventOrigin)
            }
        }
    }

    fun openJalnetec(jalnetec: OffersInfo, eventOrigin: String?) {
        JalnetecManager.getInstance().startTimer(jalnetec.remainingTime)
        openJalnetecShopListBottomSheet(jalnetec, eventOrigin)
    }
}
