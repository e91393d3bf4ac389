/*
 * Describes the high-importance channel: its id, its name and description string resources, and
 * the vibration pattern and light colour value that NotificationChannels applies when it registers
 * the channel.
 */
package notification

import gr.bribenor.com.clickdelivery.StringResources

class HighNotificationChannel(override val id: String = NotificationChannelSpec.ChannelId.HIGH.value,
                              override val name: Int = StringResources.notification_channel_high_name,
                              override val description: Int = StringResources.notification_channel_high_description,
                              val vibrationPattern: LongArray = NotificationChannelSpec.vibrationPattern(),
                              val lightColor: Int = NotificationChannelSpec.lightColor()) : NotificationChannelSpec()
