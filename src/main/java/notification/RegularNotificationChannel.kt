/*
 * Describes the regular-importance channel: its id, name and description resources plus the shared
 * vibration pattern. It has no light colour, because NotificationChannels turns lights off for
 * this channel.
 */
package notification

import gr.bribenor.com.clickdelivery.StringResources

class RegularNotificationChannel(override val id: String = NotificationChannelSpec.ChannelId.REGULAR.value,
                                 override val name: Int = StringResources.notification_channel_regular_name,
                                 override val description: Int = StringResources.notification_channel_regular_description,
                                 val vibrationPattern: LongArray = NotificationChannelSpec.vibrationPattern()) : NotificationChannelSpec()
