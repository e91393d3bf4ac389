/*
 * Turns notification and deep-link URLs into Android navigation. getPendingIntent wraps the URL in
 * a PendingIntent aimed at NotificationHandlingActivity. getNavigationFromClickAction resolves the
 * URL into a Destination through DeeplinkNavigator, off the main thread and bounded by a timeout.
 * getIntentFromNavigation maps that Destination to an activity Intent. executeDeepLink chains
 * resolution with DeepLinkNavigator, or sends non-app URLs to a web view. Every result is handed
 * to a callback, so callers must not expect a return value.
 */
package gr.bribenor.com.clickdelivery.presentation.pushnotification.handler

import transition.TransitionType
import app.deeplink.DeeplinkNavigator
import app.optional.Optional
import com.braze.support.toBundle
import logging.Logger
import gr.bribenor.com.clickdelivery.presentation.ui.NotificationHandlingActivity
import gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.HelpCenterActivity
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.StudentActivity
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountActivity
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressAction
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressActivity
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivity
import gr.bribenor.com.clickdelivery.presentation.ui.review.ReviewActivity
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivity
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.SubscriptionActivity
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.ThankYouActivity
import gr.bribenor.com.clickdelivery.utils.extensions.toBundle
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import navigation.DeepLinkNavigator
import navigation2.Destination
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class DeepLinkNotificationHandler(
    private val deeplinkUseCase: DeeplinkNavigator,
    private val invoker: DeepLinkNavigator
) {
    /**
     * The context is held weakly. If it has been collected, the callback gets null. A null url
     * gives a blank Intent wrapped with cancel-current flags. Otherwise the PendingIntent is built
     * once. When cancelCurrent is set, that PendingIntent is cancelled and built again, so the
     * callback receives a fresh one rather than an updated one.
     */
    fun getPendingIntent(
        cancelCurrent: Boolean,
        context: WeakReference<Context>,
        url: String?,
        callback: (PendingIntent?) -> Unit
    ) = context.get()?.let { ref ->
        if (url == null) {
            callback.invoke(toPendingIntent(closeIntent(), ref, true))
        } else {
            getBackgroundIntent(ref,url) { intent ->
                if (cancelCurrent) {
                    intent.cancel()
                    getBackgroundIntent(ref, url) { fresh -> callback.invoke(fresh) }
                } else {
                    callback.invoke(intent)
                }
            }
        }
    } ?: callback.invoke(null)

    @SuppressLint("CheckResult")
    fun getNavigationFromClickAction(url: String?, onNavigation: (Destination?) -> Unit) {
        // Errors from the lookup become Optional.justNull(), so they reach onSuccess. The timeout
        // sits after onErrorReturn, so a lookup longer than 2000 ms goes to onError, which logs
        // and passes null. RxJava's timeout runs on the computation scheduler, so onNavigation may
        // run off the main thread.
        deeplinkUseCase.getDeeplinkNavigation(Uri.parse(url))
            .map { Optional(it) }
            .onErrorReturn { Optional.justNull() }
            .timeout(
                NAVIGATION_TIMEOUT_MILLIS,
                TimeUnit.MILLISECONDS
            ).subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    Logger.e(it)
                    onNavigation(null)
                },
                onSuccess = {
                    onNavigation(it.value as Destination?)
                }
            )
    }

    private fun addressIntent(context: Context) =
        AddressActivity.getIntent(context, AddressAction.CloseAction)

    private fun closeIntent() = Intent()

    /**
     * This is the fallback for unknown destinations. It opens the raw click action with
     * ACTION_VIEW, and falls back to the blank Intent if building it throws.
     */
    private fun defaultIntent(url: String) = try {
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }
    } catch (ignored: Exception) {
        closeIntent()
    }

    private fun getBackgroundIntent(
        context: Context,
        url: String?,
        callback: (PendingIntent) -> Unit
    ) {
        // The callback runs synchronously, before this method returns. FLAG_ACTIVITY_CLEAR_TOP
        // reuses an existing NotificationHandlingActivity in the task instead of stacking another.
        callback.invoke(try {
            val intent = Intent(context, NotificationHandlingActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.data = Uri.parse(url)
            toPendingIntent(intent, context)
        } catch (ignored: Exception) {
            toPendingIntent(closeIntent(), context, true)
        })
    }

    private fun getFlags(cancelCurrent: Boolean): Int {
        // FLAG_IMMUTABLE is always added, because recent Android versions require PendingIntents
        // to state their mutability. Only the choice between cancelling and updating varies.
        return (if (cancelCurrent)
            PendingIntent.FLAG_CANCEL_CURRENT
        else
            PendingIntent.FLAG_UPDATE_CURRENT) or PendingIntent.FLAG_IMMUTABLE
    }

    fun getIntentFromNavigation(
        navigation: Destination?,
        clickAction: String,
        context: Context
    ): Intent {
        // A null or unlisted Destination falls to the else branch and opens clickAction through
        // defaultIntent.
        return when (navigation) {
            is Destination.Launcher -> launcherIntent(context, navigation.data)
            is Destination.AddAddress -> addressIntent(context)
            is Destination.UserAccount -> userAccountIntent(context, navigation.data)
            is Destination.Subscription -> subscriptionIntent(context, navigation.data)
            is Destination.Shop -> shopProfileIntent(context, navigation.data)
            is Destination.Student -> studentIntent(context, navigation.data)
            is Destination.HelpCenter -> helpCenterIntent(context, navigation.data)
            else -> defaultIntent(clickAction)
        }
    }

    private fun helpCenterIntent(context: Context, data: Map<String, String>): Intent {
        return Intent(context, HelpCenterActivity::class.java).apply {
            putExtras(data.toBundle())
        }
    }

    private fun launcherIntent(context: Context, data: Map<String, Any?>): Intent {
        return Intent(context, ExploreShopsActivity::class.java).apply {
            putExtras(data.toBundle())
        }
    }

    private fun orderRatingIntent(context: Context, extras: Map<String, Any?>): Intent {
        // The id is read via toString, so either a numeric or a text value works. For example, 42
        // or "42" both give 42L, while "abc" or a missing key returns the blank Intent.
        val orderId = extras["extra_order_id"]
            ?.toString()
            ?.toLongOrNull() ?: return closeIntent()

        return ReviewActivity.newIntent(
            context,
            orderId
        )
    }

    private fun orderTrackingIntent(context: Context, extras: Map<String, Any?>): Intent {
        val orderId = extras["extra_order_id"]
            ?.toString()
            ?.toLongOrNull() ?: return closeIntent()

        // The origin is fixed to "notification" for every order opened from here.
        return ThankYouActivity.newIntent(
            context,
            orderId,
            origin = "notification"
        )
    }

    private fun shopProfileIntent(context: Context, data: Map<String, Any?>): Intent {
        return Intent(context, ShopActivity::class.java).apply {
            putExtras(data.toBundle())
        }
    }

    private fun studentIntent(context: Context, data: Map<String, Any?>): Intent {
        return Intent(context, StudentActivity::class.java).apply {
            putExtras(data.toBundle())
        }
    }

    private fun subscriptionIntent(context: Context, data: Map<String, Any?>): Intent {
        return Intent(context, SubscriptionActivity::class.java).apply {
            putExtras(data.toBundle())
        }
    }

    /**
     * Every PendingIntent uses the same REQUEST_CODE. Android therefore treats any two whose
     * Intents match under Intent.filterEquals as the same PendingIntent, which is why the update
     * and cancel flags matter.
     */
    private fun toPendingIntent(
        intent: Intent, context: Context, cancelCurrent: Boolean = false,
    ) = PendingIntent.getActivity(
        context, REQUEST_CODE, intent,
        getFlags(cancelCurrent)
    )

    // Action 15 opens order tracking, action 8 opens order rating
    private fun userAccountIntent(context: Context, extras: Map<String, Any?>): Intent {
        // The match uses Int literals, so only a boxed Int equals 15 or 8. A String "15" or a Long
        // 15L falls through to the account screen.
        return when (extras["user_account_action"]) {
            15 -> orderTrackingIntent(context, extras)
            8 -> orderRatingIntent(context, extras)
            else -> userAccountInternalIntent(
                context,
                extras
            )
        }
    }

    private fun userAccountInternalIntent(
        context: Context,
        extras: Map<String, Any?>
    ) = Intent(context, UserAccountActivity::class.java).apply {
        // The transition is put before the extras. A "extra_transition_type" key inside extras
        // therefore overwrites it.
        putExtra(
            "extra_transition_type",
            TransitionType.RIGHT_TO_LEFT
        )
        putExtras(extras.toBundle())
    }

    // Links with the app's own scheme are resolved in-app; anything else opens in a web view
    fun executeDeepLink(
        url: String?,
        title: String? = null,
        showToolbar: Boolean = false,
        allowBack: Boolean = false,
        onError: () -> Unit = {}
    ) {
        if (url != null) {
            // The scheme must equal "foodycy" exactly. Resolution is asynchronous, so
            // handleNavigation or onError may run on a background thread.
            if (Uri.parse(url).scheme == "foodycy") {
                getNavigationFromClickAction(url) {
                    if (it != null) invoker.handleNavigation(it) else onError()
                }
            } else {
                invoker.goToWebView(url, title, showToolbar, allowBack)
            }
        } else onError()
    }

    companion object {
        /**
         * This bounds how long getNavigationFromClickAction waits before giving up and reporting a
         * null Destination.
         */
        private const val NAVIGATION_TIMEOUT_MILLIS = 2_000L
        private const val REQUEST_CODE = 5002
    }
}
