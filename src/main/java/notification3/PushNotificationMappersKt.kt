package notification3

import api.request.PushNotificationItem
import reminders.PushNotification

/**
 * Shared by both request builders so the language item is built the same way in each.
 */
private fun getLanguageItem(language: String) = PushNotificationItem(
    type = PushNotificationItem.PushItemType.LANGUAGE.value,
    lang = language
)

fun pushNotificationLanguageRequest(language: String): List<PushNotificationItem> {
    return listOf(
        getLanguageItem(language)
    )
}

/**
 * Produces the token item first and then the language item.
 */
fun PushNotification.toApiRequest(): List<PushNotificationItem> {
    return listOf(
        PushNotificationItem(
            type = PushNotificationItem.PushItemType.PUSH_NOTIFICATION.value,
            refreshToken = this.token,
            serviceType = this.serviceType
        ),
        getLanguageItem(this.language)
    )
}
