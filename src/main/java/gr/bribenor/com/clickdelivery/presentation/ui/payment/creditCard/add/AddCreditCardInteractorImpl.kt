/*
 * Requests a credit-card ticket from the payments API and keeps the last card reported as added in
 * memory, where the presenter writes and reads it.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.add

import app.action.ScreenMode
import app.payment.CreditCard
import app.payments.PaymentsApi

class AddCreditCardInteractorImpl(
    private val paymentsUseCase: PaymentsApi
) : AddCreditCardInteractor {

    private var creditCard: CreditCard? = null

    /**
     * Only the subscription screen mode sends the literal "subscription" to the API, and every
     * other mode, null included, sends null. Response data that is not a String fails the Single
     * with IllegalStateException.
     */
    override fun getPaymentTicket(mode: String?) = paymentsUseCase
        .getCreditCardTicket(if (mode == ScreenMode.SUBSCRIPTION.value) "subscription" else null)
        .map { response -> checkNotNull(response.data as? String) { "" } }

    override fun getCreditCard(): CreditCard? = creditCard

    override fun setCreditCard(creditCard: CreditCard) {
        this.creditCard = creditCard
    }
}
