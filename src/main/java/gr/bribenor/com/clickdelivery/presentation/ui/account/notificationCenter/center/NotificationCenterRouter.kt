package gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.center

import com.braze.enums.CardType

/**
 * Follows a card's deep link and reports the tap.
 */
interface NotificationCenterRouter {
    fun handleDeepLink(uri: String?)
    fun sendOnCardClickedEvent(cardTitle: String, cardType: CardType)
}
