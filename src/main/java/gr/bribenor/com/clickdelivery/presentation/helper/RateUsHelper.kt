/*
 * Decides when to ask for an app rating, shows the rate-us bottom sheet and acts on the answer.
 * Its flags live in PreferenceStorage, so they outlast a single activity. showWithDelay marks a
 * dialog as pending and schedules it three seconds later. If the activity unbinds first, the timer
 * is cancelled and the next bind shows the pending dialog at once. Accept opens the store listing,
 * and Accept and Never both turn off further prompts. Each answer is posted again as a
 * RateUsAnswerEvent tagged with the screen type.
 */
package gr.bribenor.com.clickdelivery.presentation.helper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.RateUsBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.ThankYouActivity
import gr.bribenor.com.clickdelivery.tracker.RateUsAnswerEvent
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeWrapper
import logging.Logger
import preferences.PreferenceStorage
import screen.ScreenType
import java.util.Timer
import java.util.TimerTask

class RateUsHelper : BaseActivityHelper() {

    private val DELAY_MILLIS = 3000L
    private val BOTTOM_SHEET_TAG_RATE_US = "rate_us_dialog"
    private val storage: PreferenceStorage = PreferenceStorage.getInstance()
    /**
     * Holds the one delayed-show task. Each showWithDelay replaces it, and unbind cancels it.
     */
    private var timer: Timer? = null

    private fun getScreenType(): ScreenType {

        // Only ThankYouActivity maps to THANK_YOU, and any other activity, or none bound, gives
        // OTHER.
        return activity?.let { if (it is ThankYouActivity) ScreenType.THANK_YOU else ScreenType.OTHER} ?: ScreenType.OTHER
    }

    private fun openMarket() {
        val packageName = activity?.packageName

        val url = "market://details?id=$packageName"
        val link = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, link)
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY
                    or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                    or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        )

        // If no app handles the market scheme, the ActivityNotFoundException falls back to the
        // store's web page.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {

            startActivity(Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=${activity?.packageName}")))
        }
    }

    private fun showPendingDialog() {
        try {
            // The dialog shows only when one is pending and prompts are still allowed. The pending
            // flag is cleared before showing, so the dialog appears once.
            if (storage.loadBooleanData(PendingRateUsDialog, false) && storage.loadBooleanData(AllowRateUsDialog, true)) {

                EventBus.getDefault().post(ScreenTypeWrapper(getScreenType()))

                storage.removeData(PendingRateUsDialog)
                activity?.run {
                    RateUsBottomSheet.newInstance(BOTTOM_SHEET_TAG_RATE_US).show(supportFragmentManager, BOTTOM_SHEET_TAG_RATE_US)
                }
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    override fun bind(activity: AppCompatActivity) {
        super.bind(activity)

        EventBus.getDefault().register(this)

        // A dialog left pending by an earlier screen is shown at once here instead of waiting for
        // a timer.
        if (storage.loadBooleanData(PendingRateUsDialog, false)) {
            timer?.cancel()
            showPendingDialog()
        }
    }

    @Subscribe
    fun onDismissedEvent(dismissedEvent: RateUsBottomSheet.AnswerEvent) {
        // If the same bottom sheet fragment is used elsewhere
        // a dialog tag is needed to separate the results
        if (BOTTOM_SHEET_TAG_RATE_US == dismissedEvent.dialogTag) {
            when(dismissedEvent.answer) {
                RateUsBottomSheet.Answer.ACCEPT -> {
                    storage.saveData(AllowRateUsDialog, false)
                    openMarket()
                }
                RateUsBottomSheet.Answer.NEVER -> {
                    storage.saveData(AllowRateUsDialog, false)
                }
                RateUsBottomSheet.Answer.LATER -> {
                    Logger.warn("LATER")
                }
                else -> {}
            }
        }

        // This is posted for every answer event, including ones whose tag belongs to another
        // dialog.
        EventBus.getDefault().post(RateUsAnswerEvent(getScreenType(), dismissedEvent.answer))
    }

    fun saveOrderCount(orderCount: Int) {
        storage.saveData(TotalOrdersCount, orderCount)
    }

    fun shouldShow(orderCount: Int): Boolean {
        // Returns true on exactly the second order, or once at least five orders have passed since
        // the count stored by saveOrderCount, and only while prompts are allowed. For example, a
        // stored 3 and a current 8 give 5, so the result is true.
        val oldOrdersCount = storage.loadIntData(TotalOrdersCount, 0)
        return storage.loadBooleanData(AllowRateUsDialog, true)
                && (orderCount == 2 || orderCount - oldOrdersCount >= 5)
    }

    fun showWithDelay() {
        storage.saveData(PendingRateUsDialog, true)

        timer?.cancel()
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // TimerTask runs on a background thread, so the dialog is posted to the UI thread.
                // Nothing happens if no activity is bound.
                activity?.runOnUiThread { showPendingDialog() }
            }
        }, DELAY_MILLIS)
    }

    override fun unbind(activity: AppCompatActivity) {
        super.unbind(activity)

        EventBus.getDefault().unregister(this)

        timer?.cancel()
    }

    companion object {
        private const val PendingRateUsDialog = "pref_key_rate_us_pending_dialog"
        private const val AllowRateUsDialog = "pref_key_rate_us_allow_dialog"
        private const val TotalOrdersCount = "pref_key_total_orders_check_count"
    }

}
