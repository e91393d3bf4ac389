/*
 * Declares the Retrofit routes for orders. Each method but getOrderSuspend returns an RxJava
 * Single that emits one parsed response or an error, and the request runs when the Single is
 * subscribed. Paths that start with "user/" resolve under the base URL's path, while paths that
 * start with "/v3" resolve from the host root. Several methods share one route and differ only in
 * their query parameters or body type.
 */
package app.network.api

import api.request.ApiThankYouHeaderRequest
import api.request.CheckoutReorderRequest
import api.request.CheckoutStatusRequest
import api.request.MultiRequest
import app.api.ApiMultiResponse
import app.api.ApiPayloadBResponse
import app.api.ApiPayloadCResponse
import app.api.ApiReorderShortcutsResponse
import app.api.ApiUserOrderListResponse
import app.api.ApiUserOrderResponse
import app.api.ApiUserRecentOrderListResponse
import app.api.ComponentResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The user's orders: lists, one order, its live state and tracking, recent orders and reorder
 * shortcuts, and the checkout and thank-you components. ApiPayloadBResponse is the order state
 * info response and ApiPayloadCResponse the tracking response.
 */
interface OrderApiService {

    /**
     * Both values are primitives, so both are always sent; for example, limit 20 and offset 40
     * request user/orders?limit=20&offset=40.
     */
    @GET("user/orders")
    fun getOrders(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Single<ApiUserOrderListResponse>

    /**
     * Kotlin picks among the three getOrders overloads by argument type: two Ints, a Long user id
     * or a String slug.
     */
    @GET("user/orders")
    fun getOrders(@Query("user_id") userId: Long): Single<ApiUserOrderListResponse>

    @GET("user/orders")
    fun getOrders(@Query("slug") slug: String): Single<ApiUserOrderListResponse>

    /**
     * Both coordinates are non-null Doubles, so the query always carries them.
     */
    @GET("user/orders/reorder")
    fun getReorderHistoryByLocation(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): Single<ApiUserOrderListResponse>

    @GET("user/orders/{id}")
    fun getOrder(@Path("id") orderId: Long): Single<ApiUserOrderResponse>

    /**
     * This is the coroutine form of getOrder on the same route, and it returns the response
     * directly instead of a Single.
     */
    @GET("user/orders/{id}")
    suspend fun getOrderSuspend(@Path("id") orderId: Long): ApiUserOrderResponse

    /**
     * The leading slash makes this route ignore any path segment of the base URL.
     */
    @GET("/v3/orders/{id}/state")
    fun getOrderStateInfo(@Path("id") orderId: Long): Single<ApiPayloadBResponse>

    @GET("/v3/orders/{id}/tracking")
    fun getOrderTracking(@Path("id") orderId: Long): Single<ApiPayloadCResponse>

    @GET("user/orders/recent")
    fun getRecentOrders(): Single<ApiUserRecentOrderListResponse>

    /**
     * The checkout component calls below post to "/v3/data/components" or
     * "/v3/data/components/multi"; the request class chosen sets what the server returns.
     */
    @POST("/v3/data/components/multi")
    fun getCheckoutComponents(@Body request: MultiRequest): Single<ApiMultiResponse>

    @POST("/v3/data/components")
    fun getCheckoutReorderComponent(@Body request: CheckoutReorderRequest): Single<ComponentResponse>

    @POST("/v3/data/components")
    fun getCheckoutStatusComponent(@Body request: CheckoutStatusRequest): Single<ComponentResponse>

    /**
     * Retrofit leaves out a null filter, so passing null sends only the coordinates.
     */
    @GET("/v3/orders/reorder/shortcuts")
    fun getReorderShortcuts(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("filter") filter: String?
    ): Single<ApiReorderShortcutsResponse>

    /**
     * This shares the components endpoint with the two checkout calls above, and only its body
     * type tells them apart.
     */
    @POST("/v3/data/components")
    fun getThankYouHeaderComponents(@Body request: ApiThankYouHeaderRequest): Single<ComponentResponse>
}
