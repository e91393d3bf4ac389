/*
 * Shows every country code on init after storing the given list in the interactor, then shows the
 * interactor's asynchronous filtered list for each query; init should run before filtering.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.countryCodes

import country.code.CountryCode
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger

class CountryCodesPresenter(interactor: CountryCodesInteractorImpl) :
    BasePresenterImpl<CountryCodesDrawerView, CountryCodesInteractor>(interactor),
    CountryCodesDrawerPresenter {

    override fun init(countryCodes: List<CountryCode>?) {
        interactor.setCountryCodesList(countryCodes)

        // With no view attached, the list is not shown.
        view?.showCountryCodeList(interactor.getAllCountryCodesList())
    }

    override fun filterCountryCodesList(query: String) {
        // Errors are only logged, so the last shown list stays on screen; the subscription joins
        // compositeDisposable with the presenter's other subscriptions.
        interactor.getFilteredCountryCodesList(query)
            .subscribeBy(
                onError = { throwable -> Logger.logError(throwable) },
                onSuccess = { countryCodesList ->
                    view?.showCountryCodeList(countryCodesList)
                },
            )
            .addTo(compositeDisposable)
    }
}
