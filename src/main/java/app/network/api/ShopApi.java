package app.network.api;

import api.request.ApiDynamicHeaderRequest;
import api.request.ApiShopListRequest;

import app.api.ApiFavoriteShopsResponse;
import app.api.ComponentResponse;
import app.popular.PopularItemsResponse;

import io.reactivex.rxjava3.core.Single;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ShopApi {

    /**
     * Both methods post to the same components endpoint; only the body type differs.
     */
    @POST("/v3/data/components")
    Single<ComponentResponse> getShopListComponents(@Body ApiShopListRequest shopListRequest);

    @POST("/v3/data/components")
    Single<ComponentResponse> getHeaderComponents(@Body ApiDynamicHeaderRequest apiDynamicHeaderRequest);

    @GET("/v3/shops/catalog/popular")
    Single<PopularItemsResponse> getPopularItems(@Query("shop_id") final long shopId);

    /**
     * This relative path carries a fixed version=5 query, and as a suspend form its Continuation
     * must remain last.
     */
    @GET("user/restaurants/favorites?version=5")
    Object getFavoriteShops(Continuation<? super ApiFavoriteShopsResponse> continuation);
}
