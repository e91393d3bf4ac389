package gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.details

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2

class NotificationDetailsPresenter2 constructor(
    interactor: NotificationDetailsInteractor
) : BasePresenter2<NotificationDetailsView, NotificationDetailsInteractor>(interactor), NotificationDetailsPresenter {
    override fun onCardClickedWithUri(uriString: String?) {
        (interactor as NotificationDetailsRouter).handleDeepLink(uriString)
    }
}
