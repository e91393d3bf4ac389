/*
 * Declares the Retrofit calls on the jalnetec endpoints. Each method returns an RxJava 3 Single
 * that emits the parsed response once, or an error when the request fails.
 */
package service

import api3.ErrorResponse
import gr.bribenor.com.clickdelivery.data.model.response.JalnetecAcceptResponse
import gr.bribenor.com.clickdelivery.data.model.response.OffersResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The jalnetec (time-limited shop offers): fetch the current one near a place, accept one of its
 * offers, or reject it.
 */
interface NetworkPinataService {

    @GET("/v3/jalnetec")
    fun getOffers(
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?,
        @Query("focus_type") focusType: String?,
        @Query("focus_id") focusId: Long?
    ): Single<OffersResponse>

    @FormUrlEncoded
    @POST("/v3/jalnetec/{id}/accept")
    fun acceptJalnetec(
        @Path("id") jalnetecId: Long,
        @Field("offer_id") offerId: Long
    ): Single<JalnetecAcceptResponse>

    @POST("/v3/jalnetec/{id}/reject")
    fun rejectJalnetec(@Path("id") jalnetecId: Long): Single<ErrorResponse>

    /**
     * Sends the same request to the same path as rejectJalnetec and returns the same type.
     */
    @POST("/v3/jalnetec/{id}/reject")
    fun rejectJalnetecRx2(@Path("id") jalnetecId: Long): Single<ErrorResponse>
}
