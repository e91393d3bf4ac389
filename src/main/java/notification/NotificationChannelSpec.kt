/*
 * Base for the channel descriptions. Subclasses supply the id and the string resources, and the
 * companion object shares the default vibration pattern and light colour.
 */
package notification

import androidx.annotation.StringRes
import gr.bribenor.com.clickdelivery.ColorResources

abstract class NotificationChannelSpec {

    enum class ChannelId(val value: String) {
        HIGH("high_importance_notification_channel"),
        REGULAR("regular_notification_channel"),
        LOW("low_importance_notification_channel"),
        /**
         * This id is used only to delete an older channel during NotificationChannels.init.
         */
        DEPRECATED("notification_channel_id")
    }

    abstract val id: String

    @get:StringRes
    abstract val name: Int

    @get:StringRes
    abstract val description: Int

    companion object {
        const val LIGHT_DURATION = 1000

        fun vibrationPattern(): LongArray {
            // In Android's pattern format this means no delay, then 100 ms of vibration.
            return longArrayOf(0, 100)
        }

        fun lightColor(): Int {
            return ColorResources.logoColor
        }
    }
}
