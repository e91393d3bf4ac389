/*
 * Routes the notification centre's two card actions: a deep link goes straight to the deep-link
 * handler, and a tap is posted on the event bus as a NotificationEvent.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.center

import org.greenrobot.eventbus.EventBus
import app.lifecycle.Detachable
import com.braze.enums.CardType
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.DeepLinkNotificationHandler
import gr.bribenor.com.clickdelivery.tracker.NotificationEvent

class NotificationCenterInteractor(
    private val eventBus: EventBus,
    private val deepLinkHandler: DeepLinkNotificationHandler
) : Detachable, NotificationCenterRouter {

    override fun handleDeepLink(uri: String?) {
        deepLinkHandler.executeDeepLink(uri)
    }

    override fun sendOnCardClickedEvent(cardTitle: String, cardType: CardType) {
        // The card type is sent as its enum constant name.
        eventBus.post(
            NotificationEvent(
                cardTitle,
                cardType.name
            )
        )
    }
}
