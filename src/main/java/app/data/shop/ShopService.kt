/*
 * Declares the shop data reads as RxJava Singles, each emitting one response or an error. Callers
 * pass a redirect type, a request object or an optional query, and the catalog load also takes an
 * optional filter string that defaults to null.
 */
package app.data.shop

import app.api.ApiSponsoredInfoResponse
import app.cart3.CatalogModel
import app.cart3.DomainShopInfo
import app.chain.ChainShopsResponse
import io.reactivex.rxjava3.core.Single
import request.CatalogApiRequestData
import request.RestaurantApiRequestData

interface ShopService {

  fun getSponsoredInfo(
    redirectType: Long?
  ): Single<ApiSponsoredInfoResponse>

  fun getShopInfo(
    restaurantRequestData: RestaurantApiRequestData
  ): Single<DomainShopInfo>

  fun loadShopCatalog(
    catalogRequestData: CatalogApiRequestData,
    filters: String? = null
  ): Single<CatalogModel>

  fun getChainShops(
    redirectTypeId: Long?,
    query: String?
  ): Single<ChainShopsResponse>

}
