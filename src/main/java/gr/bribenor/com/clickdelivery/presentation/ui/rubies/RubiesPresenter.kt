/*
 * Loads rubies info from the interactor and turns the result into the view's loading, content,
 * empty or error state. Shop clicks open the shop profile, optionally clearing the selected
 * address first.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.rubies

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

class RubiesPresenter(
    interactor: RubiesInfoInteractor,
) : BasePresenterImpl<RubiesInfoView, RubiesInfoInteractor>(interactor), RubiesInfoPresenter {
    override fun getRubiesDetails() {
        // Results arrive on the main thread. The loader shows on subscribe and hides after either
        // success or error.
        interactor.rubiesInfo
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showRubiesInfoLoading() }
            .doAfterTerminate { view?.hideRubiesInfoLoading() }
            .subscribeBy(
                onError = {
                    view?.showErrorStateLayout()
                },
                onSuccess = {
                    if (!it.isNullOrEmpty()) {
                        view?.updateRubiesInfo(it)
                    } else {
                        // A null or empty result shows the empty state instead of updating the
                        // content.
                        view?.showEmptyStateLayout()
                    }
                },
            ).addTo(compositeDisposable)
    }

    override fun onShopClicked(shopId: Long, clearAddress: Boolean) {
        if (clearAddress) {
            interactor.clearSelectedAddress()
        }
        view?.navigateToShopProfile(shopId)
    }
}
