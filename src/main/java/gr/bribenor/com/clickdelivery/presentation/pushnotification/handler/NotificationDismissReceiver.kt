/*
 * Runs when the user dismisses a notification and records that notification's id under the storage
 * key that PushNotificationHandler reads before showing a notification. Ids are kept newest first,
 * so the stored list is ordered by recency.
 */
package gr.bribenor.com.clickdelivery.presentation.pushnotification.handler

import android.content.Context
import android.content.Intent
import com.google.gson.reflect.TypeToken
import com.bribenor.domain.repository.DataStorage
import javax.inject.Inject

class NotificationDismissReceiver : BaseNotificationDismissReceiver() {

    companion object {
        const val EXTRA_NOTIFICATION_ID = "notificationId"
    }

    @Inject lateinit var storageRepository: DataStorage

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val extras = intent.extras
        if (extras != null) {
            // If the extra is missing, getInt returns 0, and 0 is recorded as the dismissed id.
            val notificationId = extras.getInt(EXTRA_NOTIFICATION_ID)
            val dismissedIds = storageRepository.loadObjectData<Set<Int>>("pref_last_dismissed_notification_ids", object : TypeToken<Set<Int>>() {})
                    ?.toMutableList()
                    ?: mutableListOf()

            // Inserting at index 0 puts the newest id first, so take(20) drops the oldest ones;
            // with 20 ids already stored, the one that was last falls off.
            dismissedIds.add(0, notificationId)
            // only the 20 most recently dismissed ids are kept
            storageRepository.saveObjectData("pref_last_dismissed_notification_ids", dismissedIds.take(20))
        }
    }
}
