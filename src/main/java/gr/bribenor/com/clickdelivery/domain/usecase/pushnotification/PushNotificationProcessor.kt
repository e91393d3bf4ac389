/*
 * Routes incoming push payloads from GMS or HMS into parsed notifications, and forwards
 * registration-token and language changes to Braze and the backend. processPayload picks the
 * provider path. Both paths parse the raw map and pass only ParsedNotification results to
 * handleNotificationPayload. That method requires a logged-in user, may post a debug PayloadEvent,
 * then gives the notification to the handler with a background flag. Token and language updates to
 * the server run as coroutines on the injected scope and are skipped for logged-out users.
 */
package gr.bribenor.com.clickdelivery.domain.usecase.pushnotification

import notification.ParsedNotification
import notification.ParsedPush
import org.greenrobot.eventbus.EventBus
import android.content.Context
import com.braze.push.BrazeHuaweiPushHandler
import com.bribenor.domain.usecase.PayloadProcessor
import com.bribenor.domain.usecase.user.UserUseCase
import di.accessors.ServiceAccessors
import gr.bribenor.com.clickdelivery.App
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.PushNotificationHandler
import gr.bribenor.com.clickdelivery.tracker.PayloadEvent
import gr.bribenor.com.clickdelivery.tracker.appboy.AppboyTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import push.payload.PayloadParser
import java.lang.ref.WeakReference
import push.PushProvider

class PushNotificationProcessor(
    private val context: WeakReference<Context>,
    private val userUseCase: UserUseCase,
    private val coroutineScope: CoroutineScope,
    private val handler: PushNotificationHandler,
    private val eventBus: EventBus,
    private val remoteConfigManager: RemoteConfigFlags
) : PayloadProcessor {

    private fun handleGmsPayload(payload: Map<String, String>) {
        (PayloadParser.parse(payload) as? ParsedNotification)?.let {
            handleNotificationPayload(it)
        }
    }

    private fun handleHmsPayload(payload: Map<String, String>) {
        // If the weak context has been collected, the payload is dropped: neither Braze nor the
        // app handler sees it.
        context.get()?.let { context ->
            BrazeHuaweiPushHandler.handleHmsRemoteMessageData(context, payload)
            (PayloadParser.parse(payload) as? ParsedNotification)?.let {
                handleNotificationPayload(it)
            }
        }
    }

    private fun handleNotificationInBackground(notification: ParsedNotification) {
        handler.sendNotification(notification, true)
    }

    private fun handleNotificationInForeground(notification: ParsedNotification) {
        handler.sendNotification(notification, false)
    }

    private fun handleNotificationPayload(parsed: ParsedPush) {
        // Login is checked through the ServiceAccessors accessor, so logged-out users get no
        // notification and no debug event.
        if (!ServiceAccessors.userUseCaseAccessor.isUserLoggedIn()) return
        (parsed as? ParsedNotification)?.let {
            if (remoteConfigManager.debugPushNotifications()) {
                eventBus.post(PayloadEvent(it))
            }
            if (isAppInBackground()) {
                handleNotificationInBackground(it)
            } else {
                handleNotificationInForeground(it)
            }
        }
    }

    private fun isAppInBackground(): Boolean {
        var b = true
        try {
            // Any non-null isInForeground counts as foreground. A null value, or an exception from
            // getInstance, leaves b true, so the notification takes the background path.
            b = App.getInstance().isInForeground == null
        } catch (e: Exception) {
        }
        return b
    }

    private fun updateBraze(token: String) {
        AppboyTracker.getAppboy().registeredPushToken = token
    }

    private fun updateServer(token: String, serviceType: PushProvider) {
        if (!userUseCase.isUserLoggedIn()) return
        coroutineScope.launch {
            userUseCase.updatePushNotificationToken(token, serviceType.value)
        }
    }

    override fun processPayload(payload: Map<String, String>, serviceType: PushProvider) {
        // Every provider other than GMS takes the Huawei path.
        if (serviceType == PushProvider.GMS) {
            handleGmsPayload(payload)
        } else {
            handleHmsPayload(payload)
        }
    }

    override fun updateLanguage() {
        if (!userUseCase.isUserLoggedIn()) return
        coroutineScope.launch {
            userUseCase.updatePushNotificationLanguage()
        }
    }

    override fun updateToken(token: String?, type: PushProvider) {
        // A null token is ignored. Braze gets every non-null token, while the server receives it
        // only when a user is logged in.
        token?.let {
            updateBraze(it)
            updateServer(it, type)
        }
    }
}
