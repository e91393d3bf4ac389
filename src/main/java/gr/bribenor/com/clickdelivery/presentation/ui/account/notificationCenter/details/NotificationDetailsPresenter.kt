package gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.details

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter

/**
 * Opens the link of the card shown on the details screen.
 */
interface NotificationDetailsPresenter : BasePresenter {
    fun onCardClickedWithUri(uriString: String?)
}
