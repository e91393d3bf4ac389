/*
 * Closes the jalnetec bottom sheets when JalnetecManager's timer finishes and tells the host
 * screen the offer expired. bind and unbind register and unregister on EventBus. Because the
 * subscription is sticky, a finish event posted before registration is still delivered on
 * register.
 */
package gr.bribenor.com.clickdelivery.presentation.helper.jalnetec

import androidx.appcompat.app.AppCompatActivity
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.presentation.helper.BaseActivityHelper
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivity
import gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.JalnetecShopListBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.info.JalnetecInfoBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.SessionInfo
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

open class JalnetecTimerHelper : BaseActivityHelper() {

    companion object {
        /**
         * The window is in milliseconds: 1,800,000 ms is 30 minutes.
         */
        private const val ACCEPTABLE_TIMEFRAME = 1_800_000
    }

    private var jalnetecInfoBottomSheet: JalnetecInfoBottomSheet? = null

    /**
     * Looks up the sheet by its class simple name, the tag used when it is shown. This returns
     * null when there is no fragment manager or no such sheet.
     */
    protected val jalnetecListingBottomSheet: JalnetecShopListBottomSheet?
        get() {
            val frag = supportFragmentManager?.findFragmentByTag(JalnetecShopListBottomSheet::class.simpleName)
            return frag as? JalnetecShopListBottomSheet
        }

    override fun bind(activity: AppCompatActivity?) {
        super.bind(activity)
        EventBus.getDefault().register(this)
    }

    override fun unbind(activity: AppCompatActivity?) {
        super.unbind(activity)
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(sticky = true)
    fun onJalnetecTimerFinishedEvent(event: JalnetecManager.TimerFinishEvent?) {
        // The sticky event is removed first so that later registrations do not receive it again.
        EventBus.getDefault().removeStickyEvent(event)
        jalnetecListingBottomSheet?.onSafeDismiss()
        jalnetecInfoBottomSheet?.onSafeDismiss()
        if (event?.isHasActiveJalnetec == true) {
            EventBus.getDefault().postSticky(SessionInfo())
        }

        // Example: an event stamped 10 minutes ago gives 600,000 < 1,800,000, so the host is told.
        // A null event uses 0, so the difference is the full current epoch time and nothing is
        // shown.
        if (System.currentTimeMillis() - (event?.timestamp ?: 0L) < ACCEPTABLE_TIMEFRAME) {
            when (val activity = activity) {
                is ShopActivity -> {
                    // The shop screen shows the expired view only when a jalnetec was active, while
                    // the explore screen is always told.
                    if (event?.isHasActiveJalnetec == true) {
                        activity.openJalnetecExpiredFragment()
                    }
                }
                is ExploreShopsActivity -> activity.jalnetecExpired()
                else -> {}
            }
        }
    }
}
