package firebase

import gr.bribenor.com.clickdelivery.presentation.views.v3.notification.NotificationView
import notification2.NotificationApiResponse

/**
 * The shown notification as the analytics events report it. The view keeps no deep link or meta,
 * so those stay empty.
 */
fun NotificationView.ViewNotification.toFirebaseNotification(): NotificationApiResponse = NotificationApiResponse(
    id = uuid,
    title = title,
    message = message,
    icon = icon,
    background = backgroundColorHex,
    isDismissible = isDismissible
)
