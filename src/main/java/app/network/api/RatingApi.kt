/*
 * Retrofit declarations for ratings. One order's rating is read and submitted on the same route,
 * by GET and POST, in Rx and suspend forms. The rest are paged lists of a shop's ratings and of
 * the user's own.
 */
package app.network.api

import app.rating.details.ApiRatingResponse
import app.api.ApiOrderRatingResponse
import app.api.ApiRatingExtendedListResponse
import app.api.ApiShopRatingResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RatingApi {

    @GET("/v3/orders/{id}/rating")
    fun getOrderRating(@Path("id") id: Long): Single<ApiOrderRatingResponse>

    /**
     * The reply to a submission has the same type as the read.
     */
    @POST("/v3/orders/{id}/rating")
    fun submitOrderRating(@Path("id") id: Long, @Body apiRatingResponse: ApiRatingResponse?): Single<ApiOrderRatingResponse>

    @GET("/v3/orders/{id}/rating")
    suspend fun getOrderRatingSuspend(@Path("id") id: Long): ApiOrderRatingResponse

    @POST("/v3/orders/{id}/rating")
    suspend fun submitOrderRatingSuspend(@Path("id") id: Long, @Body apiRatingResponse: ApiRatingResponse?): ApiOrderRatingResponse

    /**
     * Paging is by limit and offset, which are always sent; slug and the coordinates are dropped
     * from the query when null.
     */
    @GET("/v3/shops/ratings")
    fun getShopRatings(@Query("shop_id") shopId: Long, @Query("slug") slug: String?, @Query("latitude") latitude: Double?, @Query("longitude") longitude: Double?, @Query("limit") limit: Int, @Query("offset") offset: Int): Single<ApiShopRatingResponse>

    @GET("user/orders/ratings")
    fun getRatings(@Query("limit") limit: Int, @Query("offset") offset: Int): Single<ApiRatingExtendedListResponse>
}
