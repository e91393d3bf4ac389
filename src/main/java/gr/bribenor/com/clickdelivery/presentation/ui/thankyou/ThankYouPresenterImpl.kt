/*
 * Dismissal first resets the order session through the interactor, then closes the view. The reset
 * runs even when no view is attached.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.thankyou

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl

class ThankYouPresenterImpl(interactor: ThankYouInteractorImpl) : BasePresenterImpl<ThankYouLoadingView, ThankYouInteractor>(interactor),
    ThankYouPresenter {

    override fun dismiss() {
        interactor.resetOrderSession()
        view?.dismiss()
    }
}
