package gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.details

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView

/**
 * The details screen of one notification card. Its presenter asks nothing of it beyond the base
 * view.
 */
interface NotificationDetailsView : BaseView
