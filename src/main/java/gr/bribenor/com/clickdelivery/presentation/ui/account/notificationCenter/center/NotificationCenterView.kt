package gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.center

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView

/**
 * The notification centre: the list of cards with their headers, or the empty inbox.
 */
interface NotificationCenterView : BaseView {
    fun updateCardsList(items: List<NotificationCenterAdapter.ListItem>)
    fun emptyInboxStateVisible(visible: Boolean)
}
