/*
 * Retrofit declarations for shop browsing and carts: catalogue, stored carts, favourites,
 * reminders, in-shop search, and the shop-profile, consent and delivery-tier components. The three
 * component calls all post to the shared components endpoint and differ only in request type.
 */
package app.network.api

import api.request.ApiCartRequest
import api.request.ApiFavoriteRequest
import api.request.ApiShopProfileHeaderRequest
import api.request.ApiConsentRequest
import api.request.ApiDeliveryTiersRequest
import api3.ErrorResponse
import app.annotation.Idempotent
import app.api.ApiRemindersResponse
import app.api.AutoCompleteResponse
import app.api.CartResponse
import app.api.ComponentResponse
import app.api.ItemsResponse
import app.cart3.Order
import app.catalog.CatalogResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface MarketplaceApi {

    /**
     * The catalogue route is not fixed here; the caller passes the whole URL, either absolute or
     * relative to the base URL.
     */
    @GET
    fun getCatalog(@Url url: String?): Single<CatalogResponse>

    @POST("/v3/carts")
    fun getStoredCart(@Body apiCartRequest: ApiCartRequest?): Single<CartResponse>

    @POST("/v3/carts/delete")
    fun deleteCart(@Body apiCartRequest: ApiCartRequest?): Single<ErrorResponse>

    /**
     * Rx and suspend forms of the same favourite call. The shop id fills the path and the body
     * carries the request.
     */
    @POST("user/restaurants/{id}/favorite")
    @Idempotent
    fun setFavoriteRestaurant(@Path("id") id: Long, @Body apiFavoriteRequest: ApiFavoriteRequest?): Single<ErrorResponse>

    @POST("user/restaurants/{id}/favorite")
    suspend fun setFavoriteShop(@Path("id") id: Long, @Body apiFavoriteRequest: ApiFavoriteRequest?): ErrorResponse

    @POST("/v3/reminders")
    fun getReminders(@Body order: Order?): Single<ApiRemindersResponse>

    /**
     * Retrofit leaves a null query value out of the URL, so terms, latitude and longitude are
     * optional, while shopId is always sent.
     */
    @GET("/v4/searchx/shop")
    fun getSearchResults(@Query("shop_id") shopId: Long, @Query("terms") words: String?, @Query("lat") latitude: Double?, @Query("lon") longitude: Double?): Single<ItemsResponse>

    @GET("/v4/searchx/shop/autocomplete")
    fun getSearchAutocompleteResults(@Query("shop_id") shopId: Long, @Query("terms") terms: String?): Single<AutoCompleteResponse>

    @POST("/v3/data/components")
    fun getShopProfileHeaderComponents(@Body request: ApiShopProfileHeaderRequest?): Single<ComponentResponse>

    @POST("/v3/data/components")
    fun getConsentComponent(@Body consentComponentRequest: ApiConsentRequest?): Single<ComponentResponse>

    @POST("/v3/data/components")
    fun getDeliveryTiersCost(@Body deliveryTiersCostRequest: ApiDeliveryTiersRequest?): Single<ComponentResponse>
}
