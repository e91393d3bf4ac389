/*
 * Retrofit routes for addresses. Most come in pairs: one returns an RxJava Single, which sends the
 * request only when subscribed, and a suspend twin returns the body directly. Several overloads
 * share one route and differ only in which query parameters they fill.
 */
package app.network.api

import api.ApiAddress
import api3.ErrorResponse
import app.api.AddressListResponse
import app.api.ApiAddressPredictionsResponse
import app.api.ApiAddressResponse
import app.api.ApiRegionsResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The user's addresses, address search and reverse geocoding, and the served cities. Retrofit
 * leaves out a query whose value is null.
 */
interface AddressService {

    /**
     * The id is written into the path, so for example 42 becomes "user/addresses/42".
     */
    @GET("user/addresses/{id}")
    fun getAddress(@Path("id") id: Long): Single<ApiAddressResponse>

    /**
     * With a null shopId no query is sent, so the request is a bare "user/addresses".
     */
    @GET("user/addresses")
    fun getAddressList(@Query("shop_id") shopId: Long?): Single<AddressListResponse>

    /**
     * If both coordinates are null, this sends exactly the same request as the shopId overload
     * given null.
     */
    @GET("user/addresses")
    fun getAddressList(
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?
    ): Single<AddressListResponse>

    /**
     * Suspend twin of the coordinate overload above, with the same queries.
     */
    @GET("user/addresses")
    suspend fun getAddressListSuspend(
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?
    ): AddressListResponse

    @GET("user/addresses")
    suspend fun getAddressListByShopId(@Query("shop_id") shopId: Long?): AddressListResponse

    /**
     * term is non-null, so it is always sent. The coordinates are sent only when given.
     */
    @GET("addresses/predictions")
    suspend fun getAddressPredictions(
        @Query("term") term: String,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?
    ): ApiAddressPredictionsResponse

    /**
     * Same route and query names as getAddressPredictions; only the Kotlin parameter name differs.
     */
    @GET("addresses/predictions")
    fun getAddressPredictionsList(
        @Query("term") address: String,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?
    ): Single<ApiAddressPredictionsResponse>

    /**
     * Both coordinates are non-null, so a reverse lookup always sends both.
     */
    @GET("addresses/reverse")
    fun getAddressFromLatLon(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): Single<ApiAddressPredictionsResponse>

    @GET("addresses/reverse")
    suspend fun resolveAddressFromLocation(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): ApiAddressPredictionsResponse

    /**
     * Same path as the address list, but a POST that carries the address as the body.
     */
    @POST("user/addresses")
    fun saveAddress(@Body address: ApiAddress): Single<ApiAddressResponse>

    @POST("user/addresses")
    suspend fun saveAddressSuspend(@Body address: ApiAddress): ApiAddressResponse

    /**
     * Normalises an address (street, number, zip, area, coordinates) without saving it.
     */
    @POST("addresses/clean")
    fun cleanAddress(@Body address: ApiAddress): Single<ApiAddressResponse>

    @POST("addresses/clean")
    suspend fun cleanAddressSuspend(@Body address: ApiAddress): ApiAddressResponse

    /**
     * Deletion is a POST to the address's own path plus "/delete", not an HTTP DELETE.
     */
    @POST("user/addresses/{id}/delete")
    fun deleteAddress(@Path("id") addressId: Long): Single<ErrorResponse>

    @POST("user/addresses/{id}/delete")
    suspend fun deleteAddressById(@Path("id") id: Long): ErrorResponse

    @GET("regions")
    fun getCities(): Single<ApiRegionsResponse>

    /**
     * Same route and response as getCities, in suspend form.
     */
    @GET("regions")
    suspend fun getRegions(): ApiRegionsResponse
}
