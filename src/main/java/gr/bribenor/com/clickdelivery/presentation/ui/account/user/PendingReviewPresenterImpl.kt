/*
 * On each resume, asks the cached interactor for a pending review update and hands it to the
 * attached view, doing nothing if either one is missing.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl

class PendingReviewPresenterImpl(interactor: CachedPendingReviewInteractor) :
    BasePresenterImpl<UserAccountLoadingView, UserAccountInteractor>(interactor),
    UserAccountPresenter {

    override fun onResume() {
        interactor.getPendingReviewUpdate()?.also {
            view?.executePendingReviewUpdate(it)
        }
    }
}
