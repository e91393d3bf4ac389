/*
 * Drives a shop's ratings screen: init prepares the interactor and view, then loads ratings, and
 * the first result also builds the static header content, while later loads refresh only the
 * comments. Each ratings load replaces the previous subscription. A shared loading flag tracks
 * whether a load is in flight, so the view and isLoading callers see the same state. Toggling
 * comments flips local visibility state and reports the new state to the interactor.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.rating

import app.rating.domain.DomainRating
import domain2.DomainShopRating
import gr.bribenor.com.clickdelivery.data.model.RatingViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import mapper.toShopRatingViewModel

class ShopRatingPresenter(interactor: ShopRatingsInteractorImpl) : BasePresenterImpl<ShopRatingsView, ShopRatingsInteractor>(interactor), ShopRatingsPresenter {

    /**
     * True from subscription until the ratings load terminates, whether it succeeds or fails.
     */
    private var loading = false
    private var ratingsVisible = false
    private var ratingsDisposable: Disposable? = null

    override fun isLoading(): Boolean {
        return loading
    }

    /**
     * Order matters: the interactor is initialised before its isOwnDelivery flag is read and
     * before ratings are requested.
     */
    override fun init(initialize: Boolean) {
        interactor.init(initialize)
        view?.initView(interactor.isOwnDelivery)
        observeRatings(true)
    }

    override fun onLoadMoreRatings() {
        observeRatings(false)
    }

    override fun onShowCommentsClicked() {
        // The view is told from the current state, and the interactor gets the state being
        // switched to, before the flag flips.
        if (ratingsVisible) view?.hideOlderComments() else view?.showOlderComments()
        interactor.postCommentsEvent(!ratingsVisible)
        ratingsVisible = !ratingsVisible
    }

    override fun onRateLastOrderClicked() {
        interactor.reviewInfo?.let { view?.onRateLastOrder(it) }
    }

    private fun observeRatings(initialViewSetup: Boolean) {
        // Drops any in-flight load so results of an older request cannot arrive after a newer one.
        ratingsDisposable?.dispose()
        ratingsDisposable = interactor.getRatingsObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                loading = true
                view?.isLoading(loading)
            }
            .doAfterTerminate {
                loading = false
                view?.isLoading(loading)
            }
            .subscribeBy(
                onError = {
                    Logger.error(it, "Could not get restaurant ratings")
                },
                onSuccess = {
                    it.data?.let { data ->
                        if (initialViewSetup) handleInitialViewSetup(data)
                        // Reached only when data is non-null, so a null payload updates neither
                        // the static views nor the comments.
                        handleComments(data.ratings)
                    }
                }
            )
        ratingsDisposable?.let { compositeDisposable.add(it) }
    }

    private fun handleInitialViewSetup(domainShopRating: DomainShopRating) {
        // The comments button setup receives whether the payload holds at least one rating.
        interactor.getStaticViewModelsObservable(domainShopRating)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Logger.error(it, "Could not initialize ratings")
                },
                onSuccess = {
                    view?.setupStaticContentViews(it)
                    view?.setupCommentsButton(domainShopRating.ratings.isNotEmpty())
                }
            )
            .addTo(compositeDisposable)
    }

    private fun handleComments(ratings: List<DomainRating>) {
        val viewModels = arrayListOf<RatingViewModel>()
        ratings.mapTo(viewModels) { it.toShopRatingViewModel() }
        view?.updateComments(viewModels)
    }
}
