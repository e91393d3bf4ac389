package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.catalog

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger

class CatalogPlaceholderPresenter(interactor: CatalogPlaceholderInteractor) :
    BasePresenterImpl<CatalogPlaceholderView, CatalogPlaceholderInteractor>(interactor) {

    /**
     * Opens the first category of the linked catalog, as a category tap does: one with
     * subcategories opens with its first subcategory selected, one without opens under the
     * catalog root. A failed load or an empty catalog ends in the view's error.
     */
    fun setupWith(url: String, title: String?) {
        interactor.getCatalog(url)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showLoading() }
            .doAfterTerminate { view?.dismissLoading() }
            .subscribeBy(
                onError = {
                    Logger.e(it)
                    view?.onError()
                },
                onSuccess = { catalog ->
                    val offersAreDisabled = interactor.offersAreDisabled()
                    val category = catalog.getCategories(offersAreDisabled).firstOrNull()
                    val subCategory = category?.getCategories(offersAreDisabled)?.firstOrNull()
                    when {
                        category == null -> view?.onError()
                        subCategory == null -> view?.openExploreCategoryFragment(null, category.code)
                        else -> view?.openExploreCategoryFragment(category.code, subCategory.code)
                    }
                }
            )
            .addTo(compositeDisposable)
    }
}
