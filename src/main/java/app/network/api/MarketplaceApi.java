package app.network.api;

import api.request.ApiCartRequest;
import api.request.ApiFavoriteRequest;
import api.request.ApiShopProfileHeaderRequest;
import api.request.ConsentComponentRequest;
import api.request.DeliveryTiersCostRequest;

import api3.ErrorResponse;

import app.annotation.Idempotent;
import app.api.ApiRemindersResponse;
import app.api.AutoCompleteResponse;
import app.api.CartResponse;
import app.api.ComponentResponse;
import app.api.ItemsResponse;
import app.cart3.Order;
import app.catalog.CatalogResponse;

import io.reactivex.rxjava3.core.Single;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface MarketplaceApi {

    /**
     * The URL replaces the base URL entirely; no path or query is added here.
     */
    @GET
    Single<CatalogResponse> getCatalog(@Url final String url);

    /**
     * It uses POST rather than GET so ApiCartRequest can travel as a body, and deleteCart sends
     * the same body type.
     */
    @POST("/v3/carts")
    Single<CartResponse> getStoredCart(
            @Body final ApiCartRequest apiCartRequest
    );

    @POST("/v3/carts/delete")
    Single<ErrorResponse> deleteCart(
            @Body final ApiCartRequest apiCartRequest
    );

    @POST("user/restaurants/{id}/favorite")
    @Idempotent
    Single<ErrorResponse> setFavoriteRestaurant(
            @Path("id") final long id,
            @Body final ApiFavoriteRequest apiFavoriteRequest
    );

    @POST("user/restaurants/{id}/favorite")
    Object setFavoriteShop(
            @Path("id") final long id,
            @Body final ApiFavoriteRequest apiFavoriteRequest,
            Continuation<? super ErrorResponse> continuation
    );

    @POST("/v3/reminders")
    Single<ApiRemindersResponse> getReminders(
            @Body Order order
    );

    /**
     * Latitude and longitude are boxed and dropped from the query when null.
     */
    @GET("/v4/searchx/shop")
    Single<ItemsResponse> getSearchResults(@Query("shop_id") final long shopId,
                                           @Query("terms") final String words,
                                           @Query("lat") final Double latitude,
                                           @Query("lon") final Double longitude);

    /**
     * No location parameters are sent here, only the shop and the terms.
     */
    @GET("/v4/searchx/shop/autocomplete")
    Single<AutoCompleteResponse> getSearchAutocompleteResults(
            @Query("shop_id") final long shopId,
            @Query("terms") final String terms);

    /**
     * This shares "/v3/data/components" with the two methods below, and they differ only by body
     * type.
     */
    @POST("/v3/data/components")
    Single<ComponentResponse> getShopProfileHeaderComponents(
            @Body ApiShopProfileHeaderRequest apiShopProfileHeaderRequest
    );

    @POST("/v3/data/components")
    Single<ComponentResponse> getConsentComponent(@Body ConsentComponentRequest consentComponentRequest);

    @POST("/v3/data/components")
    Single<ComponentResponse> getDeliveryTiersCost(@Body DeliveryTiersCostRequest deliveryTiersCostRequest);

}
