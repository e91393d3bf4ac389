package gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.details

/**
 * Follows a card's deep link.
 */
interface NotificationDetailsRouter {
    fun handleDeepLink(deepLink: String?)
}
