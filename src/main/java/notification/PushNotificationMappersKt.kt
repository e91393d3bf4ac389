/*
 * Builds the item lists for push notification requests. A language item is shared by both
 * builders. The language-only request holds just that item. A full registration sends the token
 * and service item first, then the language item.
 */
package notification

import api.request.ApiPushNotificationItem
import reminders.PushNotification

private fun getLanguageItem(language: String?) = ApiPushNotificationItem(
    type = ApiPushNotificationItem.PushItemType.LANGUAGE.value,
    language = language
)

fun String?.pushNotificationLanguageRequest(): List<ApiPushNotificationItem> {
    return listOf(
        getLanguageItem(this)
    )
}

/**
 * Always returns two items in a fixed order: the push token with its service type, then the device
 * language.
 */
fun PushNotification.toApiRequest(): List<ApiPushNotificationItem> {
    return listOf(
        ApiPushNotificationItem(
            type = ApiPushNotificationItem.PushItemType.PUSH_NOTIFICATION.value,
            token = this.token,
            service = this.serviceType
        ),
        getLanguageItem(this.language)
    )
}
