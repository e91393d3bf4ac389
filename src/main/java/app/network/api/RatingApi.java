package app.network.api;

import app.rating.details.ApiRatingResponse;

import app.api.ApiOrderRatingResponse;
import app.api.ApiRatingExtendedListResponse;
import app.api.ApiShopRatingResponse;

import io.reactivex.rxjava3.core.Single;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RatingApi {
    @GET("/v3/orders/{id}/rating")
    Single<ApiOrderRatingResponse> getOrderRating(@Path("id") final long id);

    @POST("/v3/orders/{id}/rating")
    Single<ApiOrderRatingResponse> submitOrderRating(@Path("id") final long id, @Body final ApiRatingResponse apiRatingResponse);

    /**
     * This is the suspend twin of getOrderRating, and the Continuation must stay the last
     * parameter.
     */
    @GET("/v3/orders/{id}/rating")
    Object getOrderRatingSuspend(@Path("id") final long id, Continuation<? super ApiOrderRatingResponse> continuation);

    @POST("/v3/orders/{id}/rating")
    Object submitOrderRatingSuspend(@Path("id") final long id, @Body final ApiRatingResponse apiRatingResponse, Continuation<? super ApiOrderRatingResponse> continuation);

    /**
     * The coordinates are boxed and dropped from the query when null; shopId, limit and offset are
     * primitives and always sent.
     */
    @GET("/v3/shops/ratings")
    Single<ApiShopRatingResponse> getShopRatings(@Query("shop_id") final long shopId,
                                                 @Query("slug") final String slug,
                                                 @Query("latitude") final Double latitude,
                                                 @Query("longitude") final Double longitude,
                                                 @Query("limit") final int limit,
                                                 @Query("offset") final int offset);

    /**
     * With no leading slash, this route resolves under the base URL's path, unlike the "/v3"
     * routes above.
     */
    @GET("user/orders/ratings")
    Single<ApiRatingExtendedListResponse> getRatings(@Query("limit") final int limit, @Query("offset") final int offset);
}
