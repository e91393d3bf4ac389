package service

import app.api.ApiShopInfoResponse
import app.api.ApiSponsoredInfoResponse
import app.catalog.CatalogResponse
import app.chain.ChainShopsResponse
import com.google.gson.JsonElement
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The shop service behind RestaurantRepository: a shop's profile information, its catalogue, the branches of a
 * chain and the sponsored-shop information. Its paths are this project's own (the tree names none), served by the
 * backend stand-in.
 */
interface NetworkRestaurantService {

    @GET("/v3/shops/sponsored")
    fun getSponsoredInfo(@Query("shop_id") redirectType: Long?): Single<ApiSponsoredInfoResponse>

    @GET("/v3/shops/info")
    fun getShopInfo(
        @Query("shop_id") restaurantId: Long?,
        @Query("slug") slug: String?,
        @Query("latitude") latitude: String?,
        @Query("longitude") longitude: String?,
        @Query("business_slug") businessSlug: String?,
        @Query("is_chain") isChainModel: Boolean,
        @Query("cfilter") cfilter: String?
    ): Single<ApiShopInfoResponse>

    /** The body is CatalogApiRequestData's request (shop, category, position, filters). */
    @POST("/v3/shops/catalog")
    fun loadShopCatalog(@Body request: JsonElement): Single<CatalogResponse>

    @GET("/v3/shops/chain")
    fun getChainShops(@Query("redirect_type_id") redirectTypeId: Long?, @Query("query") query: String?): Single<ChainShopsResponse>
}
