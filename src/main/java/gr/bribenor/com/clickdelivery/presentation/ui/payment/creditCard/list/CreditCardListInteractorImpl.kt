/*
 * Implements the card-list interactor on top of the payments API and the cart use case. Loading
 * maps the API resource to its component and fails when the component is absent. A successful
 * delete also resets the cart's selected payment method to credit card with no details when the
 * deleted card was selected or nothing was selected.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.list

import com.bribenor.domain.usecase.CartUseCase
import ui.component.BaseComponent
import io.reactivex.rxjava3.core.Single
import app.payment.PaymentMethod2 as PaymentMethod
import app.payments.PaymentsApi
import resource.Resource

class CreditCardListInteractorImpl(
    private val paymentUseCase: PaymentsApi,
    private val cartUseCase: CartUseCase
) : CreditCardListInteractor {

    override fun getSelectedPaymentMethodHash(): String? = cartUseCase.getSelectedPaymentMethodHash()

    /**
     * hashCode is compared against the cart's selected payment-method hash once the API reports
     * success.
     */
    override fun deleteCreditCard(id: String, hashCode: String): Single<Resource<*>> {
        return paymentUseCase
            .deleteCreditCard(id)
            .map {
                // Only data exactly equal to true counts as deleted. false, null or any other
                // value leaves the cart untouched, and the resource is passed on unchanged in
                // every case.
                if (it.data == true) {
                    val selectedPaymentMethodHash = cartUseCase.getSelectedPaymentMethodHash()
                    // Example: deleting a card with hash "a" resets the selection when the
                    // selected hash is null or "a", but keeps it when it is "b".
                    if (selectedPaymentMethodHash == null || selectedPaymentMethodHash == hashCode) {
                        // Reset the selected payment method when the deleted card was the selected one.
                        cartUseCase.setSelectedPaymentMethod(
                            PaymentMethod.CREDIT_CARD,
                            null,
                            null,
                            null,
                            false
                        )
                    }
                }
                it
            }
    }

    override fun getCreditCards(hash: String?): Single<BaseComponent> =
        paymentUseCase
            .getCreditCardsComponents(hash)
            .map(CreditCardsMapper)

    /**
     * Stateless mapper shared by every load. Null data throws IllegalStateException and data of
     * another type throws ClassCastException, and either one fails the Single.
     */
    private object CreditCardsMapper : io.reactivex.rxjava3.functions.Function<Resource<*>, BaseComponent> {
        override fun apply(t: Resource<*>): BaseComponent {
            return checkNotNull(t.data as BaseComponent?) {
                "component is null"
            }
        }
    }
}
