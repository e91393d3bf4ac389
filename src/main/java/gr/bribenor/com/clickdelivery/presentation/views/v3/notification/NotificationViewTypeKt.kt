/*
 * Maps each domain rendering mode one-to-one onto the NotificationView type of the same name. This
 * is an exhaustive when with no else branch.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.notification

import ui.component.DomainNotification

fun DomainNotification.RenderingMode.toViewType(): NotificationView.NotificationType = when (this) {
    DomainNotification.RenderingMode.FLAT -> NotificationView.NotificationType.FLAT
    DomainNotification.RenderingMode.CARD -> NotificationView.NotificationType.CARD
    DomainNotification.RenderingMode.OUTLINE -> NotificationView.NotificationType.OUTLINE
}
