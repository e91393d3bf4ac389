/*
 * Declares the payment-method calls for cards and PayPal accounts: listing, adding, deleting,
 * ticket and token fetches and component loading, most as an Rx Single of an untyped Resource.
 */
package com.bribenor.domain.repository

import app.payment.CreditCard
import io.reactivex.rxjava3.core.Single
import resource.Resource
import ui.component.BaseComponent

interface PaymentRepository {
    fun getCreditCards(): Single<Resource<*>>
    fun getPayPalAccounts(): Single<Resource<*>>
    fun getPayPalTokenForOneTimePayment(): Single<Resource<*>>
    fun getPayPalTicketURLForVault(isOneTimePayment: Boolean): Single<Resource<*>>
    fun addPayPalAccountWithNonce(nonce: String): Single<Resource<*>>
    fun deletePayPalAccount(token: String): Single<Resource<*>>
    fun deleteCreditCard(token: String): Single<Resource<*>>
    fun getPaymentMethods(): Single<Resource<*>>
    fun getCreditCardTicket(provider: String?): Single<Resource<*>>
    fun getCreditCardsComponents(appVersion: String?): Single<Resource<*>>

    /**
     * Coroutine counterparts of the Single methods.
     */
    suspend fun getCreditCardsSuspend(): Result<List<CreditCard>>
    /**
     * Unlike the Single methods, the suspend forms return typed results: a card list, or one root
     * component.
     */
    suspend fun getCreditCardsComponentsSuspend(appVersion: String?): Result<BaseComponent>
}
