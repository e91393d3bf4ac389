/*
 * Describes the low-importance channel with only an id, a name and a description, since
 * NotificationChannels registers it without vibration or lights.
 */
package notification

import gr.bribenor.com.clickdelivery.StringResources

class LowNotificationChannel(override val id: String = NotificationChannelSpec.ChannelId.LOW.value,
                             override val name: Int = StringResources.notification_channel_low_name,
                             override val description: Int = StringResources.notification_channel_low_description) : NotificationChannelSpec()
