/*
 * Contract for listing payment methods, checking which ones a restaurant allows, and managing
 * saved credit cards and PayPal accounts. Most calls return an RxJava Single of a star-projected
 * Resource, so callers must check or cast the payload. The two suspend variants return a Kotlin
 * Result instead.
 */
package app.payments

import app.cart3.PaymentMethodsInfo
import resource.Resource
import app.payment.CreditCard
import ui.component.BaseComponent
import app.payment.PaymentMethodStatus
import io.reactivex.rxjava3.core.Single

/**
 * Interface for payment functionality.
 */
interface PaymentsApi {

    //region Payment Methods

    fun getPaymentMethods(): Single<Resource<*>>

    /**
     * The availability checks for PayPal, credit card and Google Pay accept a null
     * PaymentMethodsInfo, whereas cashIsEnabled requires a non-null one.
     */
    fun paypalIsEnabled(restaurantPaymentMethods: PaymentMethodsInfo?): PaymentMethodStatus

    fun creditCardIsEnabled(restaurantPaymentMethods: PaymentMethodsInfo?): PaymentMethodStatus

    fun googlePayIsEnabled(restaurantPaymentMethods: PaymentMethodsInfo?): PaymentMethodStatus
    //endregion



    //region Cash


    fun cashIsEnabled(restaurantPaymentMethods: PaymentMethodsInfo): PaymentMethodStatus

    //endregion



    //region Credit card payments


    /* #############################
                CREDIT CARD PAYMENTS
    #################################
    */
    suspend fun getCreditCardsSuspend(): Result<List<CreditCard>>

    fun getCreditCards(): Single<Resource<*>>


    fun getCreditCardTicket(orderId: String? = null): Single<Resource<*>>

    /**
     * This is the suspend counterpart of getCreditCardsComponents and returns
     * Result<BaseComponent> rather than a Resource.
     */
    suspend fun getCreditCardsComponentsSuspend(orderId: String?): Result<BaseComponent>

    fun getCreditCardsComponents(orderId: String?): Single<Resource<*>>


    fun deleteCreditCard(token: String): Single<Resource<*>>

    //endregion




    //region PayPal payments


    /* #############################
                PAYPAL PAYMENTS
    #################################
    */
    fun getPayPalAccounts(): Single<Resource<*>>


    fun getPayPalTicketURLForVault(vault: Boolean = false): Single<Resource<*>>

    fun addPayPalAccountWithNonce(paypalTokenNonce: String): Single<Resource<*>>

    fun getPayPalTokenForOneTimePayment(): Single<Resource<*>>


    fun deletePayPalAccount(token: String): Single<Resource<*>>

    //endregion
}
