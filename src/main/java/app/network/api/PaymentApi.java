package app.network.api;

import api3.ErrorResponse;

import app.api.ApiConfigResponse;
import app.api.ApiItemListResponse;
import app.api.ApiPayPalAccountsResponse;
import app.api.ApiTicketResponse;
import app.api.ApiTokenResponse;
import app.api.ComponentResponse;

import api.request.CreditCardComponentsRequest;

import io.reactivex.rxjava3.core.Single;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * All paths here start with "/", so Retrofit resolves them from the host root and ignores any path
 * segment of the base URL.
 */
public interface PaymentApi {
    @GET("/api/v1/ext/googlepay/methods/add")
    Single<ApiConfigResponse> getPaymentMethods();

    @GET("/api/v1/ext/piraeus/methods/add")
    Single<ApiTicketResponse> getCreditCardTicket(@Query("flow") final String flow);

    @GET("/api/v1/ext/braintree/token/")
    Single<ApiTokenResponse> getPayPalTokenForOneTimePayment();

    @GET("/api/v1/ext/piraeus/methods/")
    Single<ApiItemListResponse> getCreditCards();

    @POST("/v3/data/components")
    Single<ComponentResponse> getCreditCardsComponents(@Body CreditCardComponentsRequest request);

    @GET("/api/v1/ext/paypal/methods/add")
    Single<ApiTicketResponse> getPayPalTicketURLForVault(@Query("mode") final String mode);

    /**
     * This is form-encoded, and Retrofit omits a null nonce field instead of sending it empty.
     */
    @FormUrlEncoded
    @POST("/api/v1/ext/paypal/methods/add")
    Single<ErrorResponse> addPayPalAccountWithNonce(@Field("nonce") final String nonce);

    @GET("/api/v1/ext/paypal/methods/")
    Single<ApiPayPalAccountsResponse> getPayPalAccounts();

    @FormUrlEncoded
    @POST("/api/v1/ext/piraeus/methods/delete")
    Single<ErrorResponse> deleteCreditCard(@Field("token") final String token);

    @FormUrlEncoded
    @POST("/api/v1/ext/paypal/methods/delete")
    Single<ErrorResponse> deletePayPalAccount(@Field("token") final String token);

    /**
     * This is the suspend form of getCreditCards. Retrofit treats a method as suspending only when
     * the Continuation is the last parameter, so keep it last when adding arguments.
     */
    @GET("/api/v1/ext/piraeus/methods/")
    Object getCreditCardsSuspend(Continuation<? super ApiItemListResponse> continuation);
    @POST("/v3/data/components")
    Object getCreditCardsComponentsSuspend(
            @Body CreditCardComponentsRequest request,
            Continuation<? super ComponentResponse> continuation);

}
