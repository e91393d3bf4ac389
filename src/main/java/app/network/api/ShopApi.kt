/*
 * Retrofit declarations for shop lists: list and header components from the shared components
 * endpoint, a shop's popular items, and the user's favourite shops.
 */
package app.network.api

import api.request.ApiDynamicHeaderRequest
import api.request.ApiShopListRequest
import app.api.ApiFavoriteShopsResponse
import app.api.ComponentResponse
import app.popular.PopularItemsResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ShopApi {

    @POST("/v3/data/components")
    fun getShopListComponents(@Body shopListRequest: ApiShopListRequest?): Single<ComponentResponse>

    @POST("/v3/data/components")
    fun getHeaderComponents(@Body apiDynamicHeaderRequest: ApiDynamicHeaderRequest?): Single<ComponentResponse>

    @GET("/v3/shops/catalog/popular")
    fun getPopularItems(@Query("shop_id") shopId: Long): Single<PopularItemsResponse>

    /**
     * The version query is fixed in the route itself, so every call sends version=5.
     */
    @GET("user/restaurants/favorites?version=5")
    suspend fun getFavoriteShops(): ApiFavoriteShopsResponse
}
