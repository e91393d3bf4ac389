/*
 * Retrofit declarations for stored payment methods: cards under the piraeus routes, PayPal
 * accounts under the paypal and braintree routes, the googlepay configuration, and card components
 * from the shared components endpoint. Every route starts with "/", so it resolves from the host
 * root rather than the base URL's path.
 */
package app.network.api

import api3.ErrorResponse
import app.api.ApiConfigResponse
import app.api.ApiItemListResponse
import app.api.ApiItemBListResponse
import app.api.ApiTicketResponse
import app.api.ApiTokenResponse
import app.api.ComponentResponse
import api.request.CreditCardComponentsRequest
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PaymentApi {

    @GET("/api/v1/ext/googlepay/methods/add")
    fun getPaymentMethods(): Single<ApiConfigResponse>

    /**
     * flow here and mode below are optional query values; a null one is left out of the URL.
     */
    @GET("/api/v1/ext/piraeus/methods/add")
    fun getCreditCardTicket(@Query("flow") flow: String?): Single<ApiTicketResponse>

    @GET("/api/v1/ext/braintree/token/")
    fun getPayPalTokenForOneTimePayment(): Single<ApiTokenResponse>

    @GET("/api/v1/ext/piraeus/methods/")
    fun getCreditCards(): Single<ApiItemListResponse>

    @POST("/v3/data/components")
    fun getCreditCardsComponents(@Body request: CreditCardComponentsRequest?): Single<ComponentResponse>

    @GET("/api/v1/ext/paypal/methods/add")
    fun getPayPalTicketURLForVault(@Query("mode") mode: String?): Single<ApiTicketResponse>

    /**
     * Same route as getPayPalTicketURLForVault, but sent as a form POST that carries the nonce.
     */
    @FormUrlEncoded
    @POST("/api/v1/ext/paypal/methods/add")
    fun addPayPalAccountWithNonce(@Field("nonce") nonce: String?): Single<ErrorResponse>

    @GET("/api/v1/ext/paypal/methods/")
    fun getPayPalAccounts(): Single<ApiItemBListResponse>

    /**
     * Deleting a card or a PayPal account posts its token as a form field.
     */
    @FormUrlEncoded
    @POST("/api/v1/ext/piraeus/methods/delete")
    fun deleteCreditCard(@Field("token") token: String?): Single<ErrorResponse>

    @FormUrlEncoded
    @POST("/api/v1/ext/paypal/methods/delete")
    fun deletePayPalAccount(@Field("token") token: String?): Single<ErrorResponse>

    @GET("/api/v1/ext/piraeus/methods/")
    suspend fun getCreditCardsSuspend(): ApiItemListResponse

    @POST("/v3/data/components")
    suspend fun getCreditCardsComponentsSuspend(@Body request: CreditCardComponentsRequest?): ComponentResponse
}
