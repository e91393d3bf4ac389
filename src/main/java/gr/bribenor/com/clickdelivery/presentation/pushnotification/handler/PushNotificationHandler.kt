/*
 * Shows push notifications and works with NotificationDismissReceiver through one shared list of
 * dismissed ids in storage. sendNotification first checks that list and may drop the payload;
 * otherwise it removes the payload's id from the list. It then loads the shop logo on the
 * coroutine scope, builds the notification and gets a content intent from
 * DeepLinkNotificationHandler. Finally it attaches a delete intent that broadcasts to the receiver
 * and posts the notification. payload.id is used in three places: as the notify id, as the
 * broadcast request code and as the value the receiver stores.
 */
package gr.bribenor.com.clickdelivery.presentation.pushnotification.handler

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.gson.reflect.TypeToken
import com.bribenor.domain.repository.DataStorage
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.utils.media.clearFutureTarget
import gr.bribenor.com.clickdelivery.utils.media.getShopLogo
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import notification.NotificationChannelSpec
import notification.NotificationChannelSpec.ChannelId.HIGH
import notification.NotificationChannelSpec.ChannelId.LOW
import notification.NotificationChannelSpec.ChannelId.REGULAR
import notification.ParsedNotification
import theme.ThemeHelper
import timber.log.Timber

/**
 * Builds and shows push notifications.
 */
class PushNotificationHandler(
    private val context: WeakReference<Context>,
    private val notificationActionHandler: DeepLinkNotificationHandler,
    private val storageRepository: DataStorage,
    private val coroutineScope: CoroutineScope
) {
    @SuppressLint("MissingPermission")
    fun sendNotification(
            payload: ParsedNotification,
            inBackground: Boolean
    ) {
        // The context is held weakly; if it has already been collected, nothing is shown and no
        // error is raised.
        val context = context.get() ?: return
        // If nothing is stored under the key, orEmpty gives an empty list, so no payload is
        // suppressed.
        val dismissedNotificationIds = storageRepository.loadObjectData<List<Int>>(
            "pref_last_dismissed_notification_ids",
            object : TypeToken<List<Int>>() {}
        )
            .orEmpty()

        // Only payloads that set shouldIgnoreIfIdDismissed are dropped; any other payload is shown
        // even if its id was recently dismissed.
        if (payload.shouldIgnoreIfIdDismissed && dismissedNotificationIds.contains(payload.id)) {
            return
        }

        // keep only the ids that are not the current one (new notification)
        val filtered = dismissedNotificationIds.filter { it != payload.id }
        // The list is written back only when the id was actually present; for example, [5, 7, 5]
        // with id 5 becomes [7] and is saved.
        if (dismissedNotificationIds.size != filtered.size) {
            storageRepository.saveObjectData("pref_last_dismissed_notification_ids", filtered)
        }

        // All building happens inside the callback, after the logo attempt finishes; bitmap is
        // null when there is no logo or loading failed.
        cacheShopLogo(payload.image, context) { bitmap ->
            val builder = getBuilder(payload.channel.value, context)
            // A null result means the notification has already expired, so nothing is posted.
            val notifyBuilder = buildNotificationWithoutAction(payload, bitmap, builder, context)
                    ?: return@cacheShopLogo

            // inBackground is passed on as cancelCurrent.
            notificationActionHandler.getPendingIntent(
                cancelCurrent = inBackground,
                context = WeakReference(context),
                url = payload.clickAction
            ) { pendingIntent ->
                pendingIntent?.let { notifyBuilder.setContentIntent(it) }

                // add action when user dismiss notification
                val dismissIntent = Intent(context, NotificationDismissReceiver::class.java)
                dismissIntent.putExtras(
                        Bundle().also {
                            it.putInt(NotificationDismissReceiver.EXTRA_NOTIFICATION_ID, payload.id)
                        }
                )

                val broadcastFlag = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                // Using payload.id as the request code keeps one dismiss PendingIntent per
                // notification id. FLAG_UPDATE_CURRENT refreshes the extras of an existing one
                // that has the same id.
                val broadcastPendingIntent = PendingIntent.getBroadcast(
                        context, payload.id, dismissIntent,
                        broadcastFlag
                )
                notifyBuilder.setDeleteIntent(broadcastPendingIntent)

                val notification = notifyBuilder.build()
                // Posting under an id that is already shown replaces that notification.
                NotificationManagerCompat.from(context).notify(payload.id, notification)
            }
        }
    }

    /**
     * Delivers the logo to the callback from the coroutine. The callback gets null when the url is
     * empty, is the literal text "null" in any case, or when loading throws.
     */
    private fun cacheShopLogo(
            shopLogoUrl: String?,
            context: Context,
            callback: (Bitmap?) -> Unit
    ) {
        coroutineScope.launch {
            try {
                // no usable logo url: continue without an image
                if (shopLogoUrl.isNullOrEmpty() || shopLogoUrl.equals("null", true)) {
                    callback.invoke(null)
                    return@launch
                }

                val futureTarget =
                        context.getShopLogo(
                                url = shopLogoUrl,
                                withBorder = false
                        )

                // The bitmap is copied before clearFutureTarget releases the loaded resource. The
                // finally block clears the target even when get() throws.
                val bitmapCopy = try {
                    val bitmap = futureTarget.get()
                    // If config is null, the !! throws; the outer catch logs the error and passes
                    // null to the callback.
                    bitmap.copy(bitmap.config!!, false)
                } finally {
                    context.clearFutureTarget(futureTarget)
                }

                callback.invoke(bitmapCopy)
            } catch (e: Exception) {
                Timber.e(e)
                callback.invoke(null)
            }
        }
    }

    /**
     * These are base settings shared by every notification; the sound starts off null and is set
     * per channel later.
     */
    private fun getBuilder(channelId: String, context: Context) =
            NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(Drawables.ic_notification)
                    .setAutoCancel(true)
                    .setSound(null)
                    .setColor(ThemeHelper.getThemeColor(context, ColorResources.logoColor))
                    .setShowWhen(false)

    private fun addVibration(builder: NotificationCompat.Builder) {
        builder.setVibrate(NotificationChannelSpec.vibrationPattern())
    }

    private fun enableSound(builder: NotificationCompat.Builder, enable: Boolean) {
        val uri = if (enable) Settings.System.DEFAULT_NOTIFICATION_URI else null
        builder.setSound(uri)
    }

    private fun enableLightIndicator(builder: NotificationCompat.Builder, context: Context) {
        val color = ThemeHelper.getThemeColor(context, NotificationChannelSpec.lightColor())
        // The light blinks on for 1000 ms and off for 1000 ms.
        builder.setLights(color, 1000, 1000)
    }

    /**
     * Sets vibration, sound and lights on the builder according to the payload's channel. On
     * Android 8 and later these builder values are ignored, and the channel's own settings apply
     * instead.
     */
    private fun setupLegacyEffects(
            builder: NotificationCompat.Builder,
            context: Context,
            channel: NotificationChannelSpec.ChannelId
    ) {
        // HIGH gets vibration, the default sound and lights; REGULAR vibrates silently; LOW is
        // only silent; any other channel keeps the defaults from getBuilder.
        when (channel) {
            HIGH -> {
                addVibration(builder)
                enableSound(builder, true)
                enableLightIndicator(builder, context)
            }
            REGULAR -> {
                addVibration(builder)
                enableSound(builder, false)
            }
            LOW -> {
                enableSound(builder, false)
            }
            else -> {
            }
        }
    }

    /**
     * Fills the text, style, icon, visibility, priority and timeout. It returns null only when
     * expiresAt has already passed.
     */
    private fun buildNotificationWithoutAction(
            payload: ParsedNotification,
            image: Bitmap?,
            builder: NotificationCompat.Builder,
            context: Context
    ): NotificationCompat.Builder? {
        val title = payload.title
        builder.setContentTitle(title)

        val message = payload.body
        builder.setContentText(message)

        builder.setStyle(NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(message))

        image?.let { builder.setLargeIcon(it) }
        builder.setVisibility(payload.visibility)
        builder.setPriority(payload.priority)

        // an already expired notification is not shown
        payload.expiresAt?.let {
            // expiresAt is compared with epoch milliseconds; for example, now plus 60000 gives a
            // 60-second timeout, while a value equal to now gives 0, which returns null.
            val timeout = it.toLong() - System.currentTimeMillis()
            if (timeout > 0) {
                builder.setTimeoutAfter(timeout)
            } else {
                return null
            }
        }

        // without updating the current notification, the shown one with the same id is removed first
        if (!payload.updateCurrent) {
            val notificationId = payload.id
            clearNotification(notificationId, context)
        }

        // The channel effects are applied after any stale notification with the same id has been
        // cancelled.
        setupLegacyEffects(builder, context, payload.channel)

        payload.clickAction

        return builder
    }

    /**
     * Removes any notification currently shown under this id.
     */
    private fun clearNotification(id: Int, context: Context) {
        NotificationManagerCompat.from(context).cancel(id)
    }
}
