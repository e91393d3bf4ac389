/*
 * Wraps PaymentApi calls for credit cards, PayPal accounts, payment methods and card screen
 * components, and turns each reply into an RxJava Single of Resource or a coroutine Result. Every
 * Single method subscribes the call on the RxJava io scheduler and maps the reply through a
 * private handler. Each handler branches on isSuccess and data to build Resource.Success or
 * Resource.Error. The suspend variants run on the injected dispatcher and report thrown exceptions
 * as Result.failure. The class holds only the two constructor values, so calls need no order and
 * share no mutable state.
 */
package com.bribenor.data.repository

import app.api.ApiConfigResponse
import app.api.ApiItemBListResponse
import app.api.ApiItemListResponse
import app.api.ApiTicketResponse
import app.api.ApiTokenResponse
import app.api.ComponentResponse
import api3.ErrorResponse
import com.bribenor.domain.repository.PaymentRepository
import resource.Resource
import ui.component.BaseComponent
import ui.component.ListComponent
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import mapper.toDomainModel
import app.network.api.PaymentApi
import app.payment.CreditCard
import api.request.CreditCardComponentsRequest

/**
 * Implements PaymentRepository on top of PaymentApi; the dispatcher is used only by the suspend
 * methods.
 */
class PaymentRepositoryImpl(
    private val service: PaymentApi,
    private val dispatcher: CoroutineDispatcher
) : PaymentRepository {

    /**
     * Emits Success with the mapped card list, or Error with the reply's errorCode and message; a
     * transport error ends the Single with an error instead.
     */
    override fun getCreditCards(): Single<Resource<*>> {
        return service.getCreditCards()
            .subscribeOn(Schedulers.io())
            .map { handleCreditCardsResponse(it) }
    }

    /**
     * Success carries only the ticket URL string from the reply.
     */
    override fun getCreditCardTicket(provider: String?): Single<Resource<*>> {
        return service.getCreditCardTicket(provider)
            .subscribeOn(Schedulers.io())
            .map { handleCreditCardTicketResponse(it) }
    }

    /**
     * Yields Success(false) rather than Error when the server reports failure, so callers must
     * read the boolean.
     */
    override fun deleteCreditCard(token: String): Single<Resource<*>> {
        return service.deleteCreditCard(token)
            .subscribeOn(Schedulers.io())
            .map { handleBaseResponse(it) }
    }

    override fun getPayPalAccounts(): Single<Resource<*>> {
        return service.getPayPalAccounts()
            .subscribeOn(Schedulers.io())
            .map { handlePayPalAccountsResponse(it) }
    }

    /**
     * The reply goes through the credit card ticket handler, so a success holds the ticketUrl
     * string or becomes Error("error_empty_data").
     */
    override fun getPayPalTicketURLForVault(isOneTimePayment: Boolean): Single<Resource<*>> {
        // A non-null value is sent only for a one-time payment; for vaulting the API gets null.
        val deviceData = if (isOneTimePayment) "deviceData" else null
        return service.getPayPalTicketURLForVault(deviceData)
            .subscribeOn(Schedulers.io())
            .map { handleCreditCardTicketResponse(it) }
    }

    /**
     * Success carries the token string; a success reply without a token becomes
     * Error("error_empty_data").
     */
    override fun getPayPalTokenForOneTimePayment(): Single<Resource<*>> {
        return service.getPayPalTokenForOneTimePayment()
            .subscribeOn(Schedulers.io())
            .map { handlePayPalTicketResponse(it) }
    }

    /**
     * Like deleteCreditCard, the outcome is always a Success holding isSuccess.
     */
    override fun addPayPalAccountWithNonce(nonce: String): Single<Resource<*>> {
        return service.addPayPalAccountWithNonce(nonce)
            .subscribeOn(Schedulers.io())
            .map { handleBaseResponse(it) }
    }

    override fun deletePayPalAccount(token: String): Single<Resource<*>> {
        return service.deletePayPalAccount(token)
            .subscribeOn(Schedulers.io())
            .map { handleBaseResponse(it) }
    }

    override fun getPaymentMethods(): Single<Resource<*>> {
        return service.getPaymentMethods()
            .subscribeOn(Schedulers.io())
            .map { handlePaymentMethodsResponse(it) }
    }

    /**
     * The request names the CREDIT_CARDS view and passes appVersion, which may be null.
     */
    override fun getCreditCardsComponents(appVersion: String?): Single<Resource<*>> {
        val intent = CreditCardComponentsRequest(
            CreditCardComponentsRequest.CreditCardsView.CREDIT_CARDS.value,
            CreditCardComponentsRequest.Params(appVersion)
        )
        // onErrorReturn comes after map, so it catches both failures of the call and exceptions
        // thrown in the handler, and emits Error("error_empty_data") with the exception message
        // instead of failing the Single.
        return service.getCreditCardsComponents(intent)
            .map { handleCreditCardsComponentsResponse(it) }
            .subscribeOn(Schedulers.io())
            .onErrorReturn { Resource.Error<Nothing>("error_empty_data", it.message) }
    }

    /**
     * Builds the same request as getCreditCardsComponents but reports through Result, so a server
     * failure and a thrown exception both end as Result.failure.
     */
    override suspend fun getCreditCardsComponentsSuspend(appVersion: String?): Result<BaseComponent> {
        val intent = CreditCardComponentsRequest(
            CreditCardComponentsRequest.CreditCardsView.CREDIT_CARDS.value,
            CreditCardComponentsRequest.Params(appVersion)
        )
        return withContext(dispatcher) {
            try {
                val response = service.getCreditCardsComponentsSuspend(intent)
                handleCreditCardsComponentsResponseResult(response)
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }

    /**
     * Shares the card mapping of handleCreditCardsResponse but does not check isSuccess; an error
     * reply with null data gives a successful empty list.
     */
    override suspend fun getCreditCardsSuspend(): Result<List<CreditCard>> = withContext(dispatcher) {
        return@withContext try {
            val response = service.getCreditCardsSuspend()
            val domainModels = response.data?.mapNotNull { it.toDomainModel() } ?: emptyList()
            Result.success(domainModels)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Prints the raw reply to standard error before mapping it.
     */
    private fun handleCreditCardsComponentsResponse(response: ComponentResponse): Resource<*> {
        System.err.println(response)

        if (response.isSuccess) {
            val domainModels = response.data?.toDomainComponent()

            // If we have a valid response but no data, return an empty list component
            return if (domainModels != null) {
                Resource.Success(domainModels)
            } else {
                Resource.Success(ListComponent("", null, null, null, null, null, null, null))
            }
        } else {
            // Unlike the Result variant, this keeps the server's errorCode as well as its message.
            return Resource.Error<Nothing>(response.errorCode, response.message)
        }
    }

    private fun handleCreditCardsComponentsResponseResult(response: ComponentResponse): Result<BaseComponent> {
        System.err.println(response)

        if (response.isSuccess) {
            val domainModels = response.data?.toDomainComponent()

            // If we have a valid response but no data, return an empty list component
            return if (domainModels != null) {
                Result.success(domainModels)
            } else {
                Result.success(
                    ListComponent("", null, null, null, null, null, null, null)
                )
            }
        } else {
            // The message falls back to a fixed text when the server sends none.
            return Result.failure(Throwable(response.message ?: "Could not fetch credit cards components"))
        }
    }

    // Response handlers
    private fun handleCreditCardsResponse(response: ApiItemListResponse): Resource<*> {
        return if (response.isSuccess) {
            val creditCards = response.data?.mapNotNull { apiCreditCard ->
                apiCreditCard.toDomainModel()
            } ?: emptyList()
            Resource.Success(creditCards)
        } else {
            Resource.Error<Nothing>(response.errorCode, response.message)
        }
    }

    private fun handleCreditCardTicketResponse(response: ApiTicketResponse): Resource<*> {
        return if (response.isSuccess) {
            response.data?.ticketUrl?.let {
                Resource.Success(it)
            } ?: Resource.Error("error_empty_data")
        } else {
            Resource.Error(response.errorCode, response.message)
        }
    }

    /**
     * Never yields Error; the server's success flag becomes the payload.
     */
    private fun handleBaseResponse(response: ErrorResponse): Resource<*> {
        return Resource.Success(response.isSuccess)
    }

    private fun handlePayPalAccountsResponse(response: ApiItemBListResponse): Resource<*> {
        return if (response.isSuccess) {
            // Same pattern as the card list: null data gives an empty list and unmappable accounts
            // are skipped.
            val paypalAccounts = response.data?.mapNotNull { apiPayPalAccount ->
                apiPayPalAccount.toDomainModel()
            } ?: emptyList()
            Resource.Success(paypalAccounts)
        } else {
            Resource.Error<Nothing>(response.errorCode, response.message)
        }
    }

    private fun handlePayPalTicketResponse(response: ApiTokenResponse): Resource<*> {
        return if (response.isSuccess) {
            response.data?.token?.let {
                Resource.Success(it)
            } ?: Resource.Error("error_empty_data")
        } else {
            Resource.Error(response.errorCode, response.message)
        }
    }

    /**
     * A success reply whose data is null, or whose mapping returns null, becomes
     * Error("error_empty_data").
     */
    private fun handlePaymentMethodsResponse(response: ApiConfigResponse): Resource<*> {
        return if (response.isSuccess) {
            response.data?.toDomainModel()?.let {
                Resource.Success(it)
            } ?: Resource.Error("error_empty_data")
        } else {
            Resource.Error(response.errorCode, response.message)
        }
    }
}
