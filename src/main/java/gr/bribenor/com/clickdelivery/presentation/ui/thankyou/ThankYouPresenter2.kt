package gr.bribenor.com.clickdelivery.presentation.ui.thankyou

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter

class ThankYouPresenter2(interactor: ThankYouInteractor) : BasePresenter<ThankYouPresenter, ThankYouLoadingView>(interactor),
    ThankYouDialogView {

    override fun dismiss() {
        // The session is reset first, so it is cleared even when no view is attached.
        getInteractor().resetOrderSession()
        getView()?.dismiss()
    }
}
