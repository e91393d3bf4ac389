package gr.bribenor.com.clickdelivery.data.repository

import app.api.ApiSponsoredInfoResponse
import app.cart3.CatalogModel
import app.cart3.DomainShopInfo
import app.chain.ChainShopsResponse
import app.data.shop.ShopService
import app.domain.mapper.toDomainModel
import app.scheduling.SchedulerProvider
import io.reactivex.rxjava3.core.Single
import mapper.toDomainModel
import request.CatalogApiRequestData
import request.RestaurantApiRequestData
import service.NetworkRestaurantService

/**
 * The shop profile's requests (shop information, catalogue, chain branches, sponsored
 * information) over NetworkRestaurantService. Each call subscribes on the io scheduler and answers on
 * the ui scheduler, as the other repositories do; an unsuccessful response or one without data is an error.
 */
class RestaurantRepository(
    private val service: NetworkRestaurantService,
    private val schedulerProvider: SchedulerProvider
) : ShopService {

    override fun getSponsoredInfo(redirectType: Long?): Single<ApiSponsoredInfoResponse> {
        return service.getSponsoredInfo(redirectType)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
    }

    override fun getShopInfo(restaurantRequestData: RestaurantApiRequestData): Single<DomainShopInfo> {
        return with(restaurantRequestData) {
            service.getShopInfo(restaurantId, slug, latitude, longitude, businessSlug, isChainModel, cfilter)
        }.map { response ->
            response.data?.takeIf { response.isSuccess }?.toDomainModel()
                ?: throw IllegalStateException(response.message ?: "error_empty_data")
        }.subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
    }

    /**
     * [filters] is the list's current request, whose selected filters the catalogue keeps.
     */
    override fun loadShopCatalog(
        catalogRequestData: CatalogApiRequestData,
        filters: String?
    ): Single<CatalogModel> {
        return service.loadShopCatalog(catalogRequestData.generateRequest(filters))
            .map { response ->
                response.data?.menu?.takeIf { response.isSuccess }?.toDomainModel(
                    quick = false,
                    businessDiscounts = response.data.meta?.businessDiscounts,
                    joker = response.data.meta?.joker == true
                ) ?: throw IllegalStateException(response.message ?: "error_empty_data")
            }.subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
    }

    override fun getChainShops(redirectTypeId: Long?, query: String?): Single<ChainShopsResponse> {
        return service.getChainShops(redirectTypeId, query)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
    }
}
