/*
 * Registers the app's notification channels with the system. init first deletes the channel under
 * the old id. It then creates the high, regular and low channels. Each is built from its spec
 * class's id and string resources, with its own importance, vibration and light settings. Calling
 * init again re-submits the same ids, and the platform updates an existing channel instead of
 * adding a duplicate.
 */
package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import theme.ThemeHelper

object NotificationChannels {

    fun init(context: Context) {
        // Notification channels exist only from API 26 on
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return

        // Returns quietly if the service is unavailable, and no channel is created or deleted.
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager? ?: return
        // Removes any channel still registered under the DEPRECATED id, leaving only the three
        // channels created below.
        deprecatePreviousNotificationChannel(manager)
        registerHighImportanceNotificationChannel(context, manager)
        registerRegularImportanceNotificationChannel(context, manager)
        registerLowImportanceNotificationChannel(context, manager)
    }

    private fun registerLowImportanceNotificationChannel(context: Context, manager: NotificationManager) {
        val channelProperties = LowNotificationChannel()
        val name = context.getString(channelProperties.name)
        val description = context.getString(channelProperties.description)
        // Low importance, with both vibration and lights turned off.
        val importance = NotificationManager.IMPORTANCE_LOW
        val channel = NotificationChannel(channelProperties.id, name, importance).apply {
            setDescription(description)
            enableVibration(false)
            enableLights(false)
        }

        manager.createNotificationChannel(channel)
    }

    private fun registerRegularImportanceNotificationChannel(context: Context, manager: NotificationManager) {
        val channelProperties = RegularNotificationChannel()
        val name = context.getString(channelProperties.name)
        val description = context.getString(channelProperties.description)
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel(channelProperties.id, name, importance).apply {
            setDescription(description)
            enableVibration(true)
            vibrationPattern = channelProperties.vibrationPattern
            enableLights(false)
            // Passing a null sound leaves this channel silent, so its notifications only vibrate.
            setSound(null, null)
        }

        manager.createNotificationChannel(channel)
    }

    private fun registerHighImportanceNotificationChannel(context: Context, manager: NotificationManager) {
        val channelProperties = HighNotificationChannel()
        val name = context.getString(channelProperties.name)
        val description = context.getString(channelProperties.description)
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel(channelProperties.id, name, importance).apply {
            setDescription(description)
            enableVibration(true)
            vibrationPattern = channelProperties.vibrationPattern
            enableLights(true)
            // The spec's colour value is resolved against this context through
            // ThemeHelper.getThemeColor before it is set as the light colour.
            lightColor = with(ThemeHelper) { context.getThemeColor(channelProperties.lightColor) }
        }

        manager.createNotificationChannel(channel)
    }

    private fun deprecatePreviousNotificationChannel(manager: NotificationManager) {
        manager.deleteNotificationChannel(NotificationChannelSpec.ChannelId.DEPRECATED.value)
    }
}
