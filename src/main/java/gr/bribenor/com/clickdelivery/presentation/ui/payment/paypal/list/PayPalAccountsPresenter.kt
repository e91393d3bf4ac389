/*
 * Drives the PayPal accounts screen. It loads the saved accounts, lets the user delete or pick
 * one, and runs the add-account flow: it fetches a PayPal token, hands it to the view and later
 * receives the resulting nonce. Every load, save or delete result passes through showAccounts,
 * which rebuilds a map from view-model uuid to domain account for later selection and deletion.
 * setupWith must run first because it fixes the checkout flag, and prepareForAddAccount must
 * precede onPaymentMethodNonceCreated because it sets the vault flag that routes the nonce.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.paypal.list

import logging.Logger
import app.payment.EmailAccount
import app.payment.PaymentMethod2
import app.payment.mapping.toDomainModel
import app.payment.mapping.toViewModel
import com.braintreepayments.api.PayPalAccountNonce
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import gr.bribenor.com.clickdelivery.tracker.EmptyTracking
import gr.bribenor.com.clickdelivery.tracker.PaymentMethodEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import org.greenrobot.eventbus.EventBus

class PayPalAccountsPresenter(interactor: PayPalAccountsInteractor) : BasePresenterImpl<PayPalListView, PayPalListInteractor>(interactor), PayPalListPresenter {

    /**
     * Rebuilt on each list display; a lookup with a uuid that is not in the current list is
     * ignored.
     */
    private val domainModelsMap: MutableMap<String, EmailAccount> = mutableMapOf()

    private var isInitiatedFromCheckout = false
    private var isVault = false

    override fun setupWith(isInitiatedFromCheckout: Boolean) {
        this.isInitiatedFromCheckout = isInitiatedFromCheckout
        getPayPalAccounts()
    }

    /**
     * Does nothing when the uuid is not in the current map, for example after a newer list
     * replaced it.
     */
    override fun deletePayPalAccount(uuid: String) {
        domainModelsMap[uuid]?.let {
            interactor.deletePayPalAccount(it.id, it.hashcode ?: "")
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showLoading() }
                .doAfterTerminate { view?.dismissLoading() }
                .subscribeBy(
                    onSuccess = { showAccounts(it) },
                    onError = { view?.onPayPalError() },
                )
                .addTo(compositeDisposable)
        }
    }

    override fun onPayPalAccountSelected(uuid: String) {
        domainModelsMap[uuid]?.let {
            selectPayPalAccount(it)
        }
    }

    override fun onPaymentMethodNonceCreated(data: PayPalAccountNonce?) {
        data?.toDomainModel()?.let {
            // Vault nonces are stored and the list is reloaded. One-time nonces either select the
            // account for checkout or just close the screen.
            if (isVault) {
                savePayPalAccount(it.id.orEmpty())
            } else {
                if (isInitiatedFromCheckout) {
                    selectPayPalAccount(it)
                } else {
                    view?.goBack()
                }
            }
        }
    }

    override fun prepareForAddAccount(isVault: Boolean) {
        this.isVault = isVault
        if (isVault) {
            getPayPalVaultToken()
        } else {
            // Outside checkout, a one-time add fetches no token, so no nonce flow starts from
            // here.
            if (isInitiatedFromCheckout) {
                getPayPalOneTimeToken()
            }
        }
    }

    /**
     * Hands the token and the current cart price to the same view callback that the vault flow
     * calls with a null price.
     */
    private fun getPayPalOneTimeToken() {
        interactor.getPayPalOneTimeToken()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showLoading() }
            .doAfterTerminate { view?.dismissLoading() }
            .subscribeBy(
                onSuccess = { view?.onPayPalVaultToken(it, interactor.getPrice()) },
                onError = {
                    Logger.e(it)
                    view?.onPayPalError()
                },
            )
            .addTo(compositeDisposable)
    }

    private fun getPayPalVaultToken() {
        interactor.getPayPalVaultToken()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showLoading() }
            .doAfterTerminate { view?.dismissLoading() }
            .subscribeBy(
                onSuccess = { view?.onPayPalVaultToken(it, null) },
                onError = {
                    Logger.e(it)
                    view?.onPayPalError()
                },
            )
            .addTo(compositeDisposable)
    }

    private fun savePayPalAccount(id: String) {
        interactor.savePayPalAccount(id)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showLoading() }
            .doAfterTerminate { view?.dismissLoading() }
            .subscribeBy(
                onSuccess = { showAccounts(it) },
                onError = {
                    Logger.e(it)
                    view?.onPayPalError()
                },
            )
            .addTo(compositeDisposable)
    }

    /**
     * Uses the list-level loading indicators rather than the ones the other calls use. Dismissal
     * runs after either success or error.
     */
    private fun getPayPalAccounts() {
        interactor.getPayPalAccounts()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showListLoading() }
            .doAfterTerminate { view?.dismissListLoading() }
            .subscribeBy(
                onSuccess = { showAccounts(it) },
                onError = {
                    Logger.e(it)
                    view?.onPayPalError()
                },
            )
            .addTo(compositeDisposable)
    }

    private fun showAccounts(list: List<EmailAccount>) {
        domainModelsMap.clear()
        if (list.isEmpty()) {
            view?.showEmptyState()
            // When the list is empty and the screen was opened from checkout, the PayPal consent
            // sheet opens straight away.
            if (isInitiatedFromCheckout) {
                view?.openPayPalConsentBottomSheet()
            }
        } else {
            // Each view model's uuid maps back to its domain account for later selection or deletion
            view?.showAccounts(
                list.map {
                    // Each item is marked against the cart's currently selected hash.
                    val data = it.toViewModel(interactor.getSelectedPaymentMethodHash(), isInitiatedFromCheckout)
                    domainModelsMap[data.uuid] = it
                    data
                },
            )
        }
    }

    /**
     * Stores the choice in the cart first. It then posts a PaymentMethodEvent with the matching
     * method and an EmptyTracking event before notifying the view.
     */
    private fun selectPayPalAccount(account: EmailAccount) {
        interactor.selectPayPalAccount(account)
        if (account.isVerified) {
            EventBus.getDefault().post(PaymentMethodEvent(PaymentMethod2.PAYPAL_VAULT))
        } else {
            EventBus.getDefault().post(PaymentMethodEvent(PaymentMethod2.PAYPAL))
        }
        EventBus.getDefault().post(EmptyTracking())
        view?.selectedPayPalAccount()
    }
}
