/*
 * Wraps PayPal payment API calls as RxJava Singles and keeps the cart's selected payment method in
 * step with account picks and deletions. Fetches pass the API's Resource payload through small
 * mapper objects. Save and delete chain a fresh account fetch, so a successful write yields the
 * updated list.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.paypal.list

import app.payment.EmailAccount
import app.payment.PaymentMethod2
import app.payments.PaymentsApi
import resource.Resource
import com.bribenor.domain.usecase.CartUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class PayPalAccountsInteractor(
    private val paymentsUseCase: PaymentsApi,
    private val cartUseCase: CartUseCase,
) : PayPalListInteractor {

    override fun getPayPalAccounts(): Single<List<EmailAccount>> {
        return paymentsUseCase.getPayPalAccounts()
            .map(PayPalAccountsMapper)
    }

    override fun getPayPalOneTimeToken(): Single<String> {
        return paymentsUseCase.getPayPalTokenForOneTimePayment()
            .map(PayPalOneTimeTokenMapper)
    }

    override fun getPayPalVaultToken(): Single<String> {
        return paymentsUseCase.getPayPalTicketURLForVault()
            .map(PayPalVaultTokenMapper)
    }

    /**
     * The list is refetched only after the nonce is stored; if the add call fails, the Single
     * fails and no fetch runs.
     */
    override fun savePayPalAccount(id: String): Single<List<EmailAccount>> {
        return paymentsUseCase.addPayPalAccountWithNonce(id)
            .flatMap { getPayPalAccounts() }
    }

    override fun deletePayPalAccount(
        id: String,
        hashCode: String,
    ): Single<List<EmailAccount>> {
        // The list is refetched after any successful delete response, even when its data is not
        // true.
        return paymentsUseCase.deletePayPalAccount(id)
            .map { resource ->
                if (resource.data == true) {
                    // send empty paypal email account if so
                    val selectedHash = cartUseCase.getSelectedPaymentMethodHash()
                    // A null selection, or one matching the deleted account's hash, resets the
                    // cart to plain PayPal with no account. For example, with "h1" selected,
                    // deleting "h1" resets it, while a selected "h2" stays.
                    if (selectedHash == null || selectedHash == hashCode) {
                        cartUseCase.setSelectedPaymentMethod(PaymentMethod2.PAYPAL, null, null, null, false)
                    }
                }
                resource
            }
            .flatMap { getPayPalAccounts() }
    }

    override fun getSelectedPaymentMethodHash(): String? {
        return cartUseCase.getSelectedPaymentMethodHash()
    }

    override fun selectPayPalAccount(account: EmailAccount) {
        // A verified account is stored as a vault payment, and any other account as a one-time
        // PayPal payment.
        val paymentMethod = when (account.isVerified) {
            true -> PaymentMethod2.PAYPAL_VAULT
            else -> PaymentMethod2.PAYPAL
        }
        cartUseCase.setSelectedPaymentMethod(paymentMethod, account.id, account.email, account.hashcode, true)
    }

    override fun getPrice(): String {
        return cartUseCase.getCartInfoMapModel(false).price.toString()
    }

    private object PayPalAccountsMapper : Function<Resource<*>, List<EmailAccount>> {
        @Suppress("UNCHECKED_CAST")
        override fun apply(it: Resource<*>): List<EmailAccount> {
            // Any data that is not a list, including null, becomes an empty list rather than an
            // error.
            return it.data as? List<EmailAccount> ?: emptyList()
        }
    }

    private object PayPalOneTimeTokenMapper : Function<Resource<*>, String> {
        override fun apply(it: Resource<*>): String {
            // A missing or non-string token throws inside map, so the Single fails and the
            // subscriber's error path runs; the vault mapper behaves the same way.
            return it.data as? String ?: error("")
        }
    }

    private object PayPalVaultTokenMapper : Function<Resource<*>, String> {
        override fun apply(it: Resource<*>): String {
            return it.data as? String ?: error("")
        }
    }
}
