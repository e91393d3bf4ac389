/*
 * Loads a user's ratings page by page, PAGE_LIMIT at a time, and passes each page to the view. The
 * offset, hasMoreToLoad and isFetching fields carry paging state between calls. Each successful
 * page advances the offset and decides whether another page may be requested, while isFetching
 * blocks a second request as long as one is running. Work runs on the io scheduler and results
 * arrive on the main thread.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.ratings

import app.rating.domain.DomainRating
import logging.Logger
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

class RatingsPresenterImpl(
    interactor: RatingsInteractorImpl
) : BasePresenterImpl<UserRatingListView, RatingsInteractor>(interactor), RatingsPresenter {

    companion object {
        private const val PAGE_LIMIT = 50
    }

    /**
     * Becomes false after a page shorter than PAGE_LIMIT, and only a reset sets it back to true.
     */
    private var hasMoreToLoad: Boolean = true
    private var offset: Int = 0
    private var isFetching: Boolean = false
    /**
     * Kept apart from compositeDisposable so that a reset can cancel just this one request.
     */
    private var ratingsRequest: Disposable? = null

    override fun onLoadMoreRatings(resetPageParams: Boolean) {
        if (resetPageParams) resetRequestParams()
        // Calls made while a request is running, or after the last page, are ignored rather than
        // queued.
        if (!isFetching && hasMoreToLoad) {
            isFetching = true
            ratingsRequest = interactor.getRatings(PAGE_LIMIT, offset)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { view?.showLoading() }
                    .doAfterTerminate { view?.dismissLoading() }
                    .subscribeBy(
                            onError = { error ->
                                Logger.logError(error)
                                view?.onFetchUserRatingError()
                                isFetching = false
                            },
                            onSuccess = {
                                when {
                                    (it.data != null) -> {
                                        // For example, a first page of 50 gives offset 50 and
                                        // hasMoreToLoad true. A next page of 30 gives offset 80
                                        // and false, so further calls do nothing until a reset.
                                        offset += (it.data as List<*>).size
                                        hasMoreToLoad = (it.data as List<*>).size >= PAGE_LIMIT
                                        view?.showUserRatings(it.data as List<DomainRating>, hasMoreToLoad)
                                    }
                                    else -> view?.onFetchUserRatingError()
                                }
                                isFetching = false
                            }
                    )
                    .addTo(compositeDisposable)
        }
    }

    private fun resetRequestParams() {
        // Cancels any pending request and clears isFetching so a first-page request can
        // start.
        ratingsRequest?.dispose()
        isFetching = false
        hasMoreToLoad = true
        offset = 0
    }
}
