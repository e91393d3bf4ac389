/*
 * Presenter for the add-card screen. setup requests a payment ticket and passes it to the view.
 * onCreditCardAdded and getCreditCard hand the card to and from the interactor's in-memory slot.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.add

import app.payment.CreditCard
import logging.Logger
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

class AddCreditCardPresenterImpl(interactor: AddCreditCardInteractorImpl) :
    BasePresenterImpl<AddCreditCardResultView, AddCreditCardInteractor>(interactor),
    AddCreditCardPresenter {

    override fun setup(mode: String?) {

        // Results are observed on the main thread before any view call. Loading shows on subscribe
        // and is dismissed after either success or error. Errors are logged and reported with a
        // null first argument. Every view call is skipped while no view is attached, and the
        // subscription is tracked in compositeDisposable.
        interactor.getPaymentTicket(mode)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showLoading() }
            .doAfterTerminate { view?.dismissLoading() }
            .subscribeBy(onError = { exception ->
                Logger.e(exception)
                view?.onError(null, "")
            }, onSuccess = { ticket ->
                view?.onTicket(ticket)
            })
            .addTo(compositeDisposable)
    }

    override fun onCreditCardAdded(creditCard: CreditCard) {
        interactor.setCreditCard(creditCard)
    }

    override fun getCreditCard() = interactor.getCreditCard()
}
