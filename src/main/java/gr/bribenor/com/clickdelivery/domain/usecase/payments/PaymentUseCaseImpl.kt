/*
 * Implements PaymentsApi, mostly by passing calls straight to PaymentRepository and returning its
 * Single or Result unchanged. The PayPal, credit card and Google Pay checks each combine three
 * inputs: a provisioning flag from SessionManager, the matching flag in PaymentMethodsInfo, and
 * the fraud flag of the cached user. All three go through getPaymentMethodStatus, so they share
 * one precedence. Cash is the exception: it looks only at its own flag and yields ENABLED or
 * DISABLED.
 */
package gr.bribenor.com.clickdelivery.domain.usecase.payments

import com.bribenor.domain.repository.PaymentRepository
import com.bribenor.domain.usecase.user.UserUseCase
import resource.Resource
import gr.bribenor.com.clickdelivery.presentation.global.SessionManager
import io.reactivex.rxjava3.core.Single
import app.cart3.PaymentMethodsInfo
import app.payment.PaymentMethodStatus
import app.payments.PaymentsApi
import app.payment.CreditCard
import ui.component.BaseComponent

class PaymentUseCaseImpl(
    private val appState: SessionManager,
    private val paymentRepository: PaymentRepository,
    private val userUseCase: UserUseCase,
) : PaymentsApi {

    override fun getPaymentMethods(): Single<Resource<*>> = paymentRepository.getPaymentMethods()

    override fun getCreditCardsComponents(clientToken: String?): Single<Resource<*>> {
        return paymentRepository.getCreditCardsComponents(clientToken)
    }

    override fun getCreditCards(): Single<Resource<*>> = paymentRepository.getCreditCards()

    override fun getCreditCardTicket(clientToken: String?): Single<Resource<*>> =
        paymentRepository.getCreditCardTicket(clientToken)

    override fun deleteCreditCard(token: String): Single<Resource<*>> = paymentRepository.deleteCreditCard(token)

    override fun addPayPalAccountWithNonce(nonce: String): Single<Resource<*>> =
        paymentRepository.addPayPalAccountWithNonce(nonce)

    override fun getPayPalAccounts(): Single<Resource<*>> = paymentRepository.getPayPalAccounts()

    override fun getPayPalTicketURLForVault(oneTimePayment: Boolean): Single<Resource<*>> =
        paymentRepository.getPayPalTicketURLForVault(oneTimePayment)

    override fun deletePayPalAccount(token: String): Single<Resource<*>> = paymentRepository.deletePayPalAccount(token)

    /**
     * Cash ignores provisioning and the user's fraud flag, so a user flagged as fraud still gets
     * ENABLED when the flag is true.
     */
    override fun cashIsEnabled(paymentMethods: PaymentMethodsInfo): PaymentMethodStatus =
        if (paymentMethods.cash) {
            PaymentMethodStatus.ENABLED
        } else {
            PaymentMethodStatus.DISABLED
        }

    override fun getPayPalTokenForOneTimePayment(): Single<Resource<*>> =
        paymentRepository.getPayPalTokenForOneTimePayment()

    override fun paypalIsEnabled(paymentMethods: PaymentMethodsInfo?): PaymentMethodStatus {
        // status is null when there is no provisioning, which getPaymentMethodStatus treats as
        // enabled; a null paymentMethods counts as not enabled by the ticket.
        val status = appState.getProvisioning()?.isPaypalEnabled
        val isEnabledFromTicket = paymentMethods?.paypal ?: false
        val currentUser = userUseCase.getCurrentUserCached()
        // With no cached user, isFraud defaults to false, so only the ticket and provisioning
        // decide.
        val isFraud = currentUser?.isFraud ?: false
        return getPaymentMethodStatus(
            status = status,
            isEnabledFromTicket = isEnabledFromTicket,
            isFraud = isFraud,
        )
    }

    /**
     * Same three-input rule as PayPal, using the credit card flags.
     */
    override fun creditCardIsEnabled(paymentMethods: PaymentMethodsInfo?): PaymentMethodStatus {
        val status = appState.getProvisioning()?.isCreditCardEnabled
        val isEnabledFromTicket = paymentMethods?.creditCard ?: false
        val currentUser = userUseCase.getCurrentUserCached()
        val isFraud = currentUser?.isFraud ?: false
        return getPaymentMethodStatus(
            status = status,
            isEnabledFromTicket = isEnabledFromTicket,
            isFraud = isFraud,
        )
    }

    /**
     * Same three-input rule as PayPal, using the Google Pay flags.
     */
    override fun googlePayIsEnabled(paymentMethods: PaymentMethodsInfo?): PaymentMethodStatus {
        val status = appState.getProvisioning()?.isGooglePayEnabled
        val isEnabledFromTicket = paymentMethods?.googlePay ?: false
        val currentUser = userUseCase.getCurrentUserCached()
        val isFraud = currentUser?.isFraud ?: false
        return getPaymentMethodStatus(
            status = status,
            isEnabledFromTicket = isEnabledFromTicket,
            isFraud = isFraud,
        )
    }

    /**
     * The suspend variants return Kotlin Result values from the repository instead of the Rx
     * Single of Resource used by the other methods.
     */
    override suspend fun getCreditCardsComponentsSuspend(clientToken: String?): Result<BaseComponent> {
        return paymentRepository.getCreditCardsComponentsSuspend(clientToken)
    }

    override suspend fun getCreditCardsSuspend(): Result<List<CreditCard>> {
        return paymentRepository.getCreditCardsSuspend()
    }

    // A fraud flag wins over everything, then the ticket's availability; provisioning defaults to enabled.
    private fun getPaymentMethodStatus(
        status: PaymentMethodStatus?,
        isEnabledFromTicket: Boolean,
        isFraud: Boolean,
    ): PaymentMethodStatus {
        // Example: not fraud, ticket true and provisioning null gives ENABLED; with provisioning
        // DISABLED it gives DISABLED; with ticket false it gives UNAVAILABLE whatever provisioning
        // says.
        return when {
            isFraud -> PaymentMethodStatus.UNAVAILABLE_FRAUDSTER
            !isEnabledFromTicket -> PaymentMethodStatus.UNAVAILABLE
            status == null -> PaymentMethodStatus.ENABLED
            else -> status
        }
    }
}
