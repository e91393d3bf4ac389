/*
 * Routes deep links for the details screen by passing the string, which may be null, straight to
 * the injected DeepLinkNotificationHandler, and keeps no state of its own.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.details

import app.lifecycle.Detachable
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.DeepLinkNotificationHandler

class NotificationDetailsInteractor(private val deepLinkHandler: DeepLinkNotificationHandler) : Detachable,
    NotificationDetailsRouter {
    override fun handleDeepLink(deepLink: String?) {
        deepLinkHandler.executeDeepLink(deepLink)
    }
}
