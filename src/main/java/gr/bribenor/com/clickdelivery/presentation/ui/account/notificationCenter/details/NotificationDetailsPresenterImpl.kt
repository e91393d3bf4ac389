/*
 * Forwards a tapped card's URI string, null included, unchanged to the interactor's
 * handleDeepLink. The presenter checks nothing and makes no view calls.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.details

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl

class NotificationDetailsPresenterImpl constructor(
    interactor: NotificationDetailsInteractor
) : BasePresenterImpl<NotificationDetailsView, NotificationDetailsInteractor>(interactor), NotificationDetailsPresenter {
    override fun onCardClickedWithUri(uriString: String?) {
        interactor.handleDeepLink(uriString)
    }
}
