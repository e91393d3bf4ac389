/*
 * Serves shop data from a remote API and a local DAO cache. Popular items are read from the cache
 * first. If no cached entry exists, they are fetched and stored. If the entry is older than two
 * days, the cached list is returned while a background refresh rewrites the cache. Shop-list and
 * header requests both pass their response through handleShopListResponse, and any stream error
 * becomes a Resource.Error instead of a failure. Favorite shops use a coroutine on the injected
 * dispatcher and report the outcome as a Result.
 */
package com.bribenor.data.repository

import app.network.api.ShopApi
import app.api.ComponentResponse
import app.popular.PopularItemsResponse
import app.product.api.ApiProduct
import app.search.model.FavoriteShop
import app.shop2.ShopEntity
import app.shop2.ShopPopularItems
import api.request.ApiDynamicHeaderRequest
import api.request.ApiShopListRequest
import com.bribenor.data.database.dao.PopularItemsDao
import mapping.FavoriteShopMapper
import com.bribenor.data.mapper.shopList.toDomainModel
import com.bribenor.data.mapper.shopList.toEntity
import resource.Resource
import com.bribenor.domain.repository.ShopRepository
import logging.Logger
import tracing.CustomTraces
import filter.Filter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import product.PopularProduct
import ui.component.BaseComponent
import ui.component.ListComponent

/**
 * The dispatcher is used only by getFavoriteShops; the Rx methods pick their own schedulers.
 */
class ShopRepositoryImpl(
    private val service: ShopApi,
    private val customTracesInterface: CustomTraces,
    private val dispatcher: CoroutineDispatcher,
    private val popularItemsDao: PopularItemsDao,

    ) : ShopRepository {
    /**
     * Returns an empty list when data or popularItems is null. Entries that are not ApiProduct are
     * dropped, and so are those whose inShortage is null or whose conversion gives null, so
     * [ApiProduct(false), ApiProduct(null), other] yields at most one product.
     */
    private object PopularItemsMapper : Function<PopularItemsResponse, List<PopularProduct>> {
        override fun apply(response: PopularItemsResponse): List<PopularProduct> {
            return response.data?.popularItems
                ?.filterIsInstance<ApiProduct>()
                ?.filter { apiProduct ->
                    // Only items explicitly marked as not in shortage are kept.
                    apiProduct.inShortage == false
                }
                ?.mapNotNull { it.toPopularProduct() } ?: emptyList()
        }
    }


    /**
     * Fetches popular items for a shop from an API and stores them in the local database.
     *
     * @param shopId The unique identifier of the shop whose popular items are to be fetched.
     * @return A [Single] containing a list of [PopularProduct] objects representing the fetched popular items.
     */
    private fun fetchAndStorePopularItems(shopId: Long): Single<List<PopularProduct>> {
        // The cache is written only after a successful, mapped response, and andThen emits
        // newItems once all three writes finish. Network or DAO errors reach the subscriber
        // unchanged.
        return service.getPopularItems(shopId)
            .map(PopularItemsMapper)
            .flatMap { newItems ->
                Completable
                    .fromAction {
                        // Runs before the inserts so the shop's stored data is replaced by this
                        // fetch rather than added to.
                        popularItemsDao.deleteShopById(shopId)
                        val entities = newItems.map {
                            it.toEntity(shopId)
                        }
                        // The time stored here is the lastUpdated value that the two-day check in
                        // loadPopularItemsForShop reads back.
                        popularItemsDao.insertShop(
                            ShopEntity(
                                shopId,
                                System.currentTimeMillis()
                            )
                        )
                        popularItemsDao.insertItems(entities)
                    }
                    .andThen(Single.just(newItems))
            }
    }

    override fun loadPopularItemsForShop(shopId: Long): Single<List<PopularProduct>> {
        // Computed once when the method is called, not on subscription: with now = 1_000_000_000
        // ms the threshold is 1_000_000_000 − 172_800_000 = 827_200_000.
        val twoDaysThreshold = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2)
        // When the DAO yields no cached shop, switchIfEmpty falls through to a network fetch that
        // also fills the cache.
        return popularItemsDao.getPopularItems(shopId)
            .flatMapSingle { cachedItems: ShopPopularItems ->
                val popularItems =
                    cachedItems.popularItems.map { it.toDomainModel() }
                Logger.log("loadPopularItemsForShop($shopId) > has cached items > $cachedItems")
                // The comparison is strict, so an entry updated exactly two days ago counts as
                // stale.
                if (cachedItems.shop.lastUpdated > twoDaysThreshold) {
                    Logger.log(
                        "loadPopularItemsForShop($shopId) > has valid cached items > fetching from db"
                    )
                    Single.just(popularItems)
                } else {
                    // Fetch new popular items from API and update the database
                    Logger.log(
                        "loadPopularItemsForShop($shopId) > has stale cached items > " +
                                "fetching from db and silently updating db from network"
                    )
                    // Fire-and-forget: the subscription is not kept, failures are swallowed by
                    // onErrorComplete, and the refreshed list only appears on a later call.
                    fetchAndStorePopularItems(shopId)
                        .subscribeOn(Schedulers.io())
                        .doOnSuccess { _ ->
                            Logger.log(
                                "loadPopularItemsForShop($shopId) > fetching from network is completed"
                            )
                        }.onErrorComplete().subscribe()
                    // Return the cached data
                    Single.just(popularItems)
                }
            }
            .switchIfEmpty(fetchAndStorePopularItems(shopId))
            .subscribeOn(Schedulers.io())
    }


    override fun getShopListComponents(
        latitude: Double?, longitude: Double?, areaSlug: String?, filters: List<Filter>,
        parameters: String?, view: String?,
        isInFoodTab: Boolean,
    ): Single<Resource<*>> {
        // The parameters string is passed as the request's base JSON alongside location, area and
        // filters.
        val request = ApiShopListRequest.generateRequest(
            latitude = latitude,
            longitude = longitude,
            areaSlug = areaSlug,
            filters = filters,
            baseJson = parameters,
            view = view
        )
        // Started only for the food tab and ended either in doOnError or when a response reaches
        // map, so each started trace gets one end call.
        if (isInFoodTab) {
            customTracesInterface.startTrace(CustomTraces.TraceName.FOOD_REQUEST)
        }
        // Because onErrorReturn comes last, errors from the network call or from
        // handleShopListResponse both become Resource.Error with code "error_empty_data", so the
        // Single never fails.
        return service.getShopListComponents(request)
            .doOnError {
                if (isInFoodTab) {
                    customTracesInterface.endTrace(CustomTraces.TraceName.FOOD_REQUEST)
                }
            }
            .map { response ->
                if (isInFoodTab) {
                    // The trace is ended when a response reaches map, or when the request fails.
                    customTracesInterface.endTrace(CustomTraces.TraceName.FOOD_REQUEST)
                }
                return@map handleShopListResponse(response)
            }
            .subscribeOn(Schedulers.io())
            .onErrorReturn { throwable ->
                Resource.Error<Nothing>(
                    errorCode = "error_empty_data",
                    message = throwable.message
                )
            }
    }

    override fun getHeaderComponents(
        latitude: Double?,
        longitude: Double?,
        view: String,
    ): Single<Resource<*>> {
        val request = ApiDynamicHeaderRequest.generateRequest(
            longitude = longitude, latitude = latitude, view = view
        )
        // Same response handling and error fallback as the shop list, without tracing.
        return service.getHeaderComponents(request).map { response ->
            return@map handleShopListResponse(response)
        }.subscribeOn(Schedulers.io()).onErrorReturn { throwable ->
            Resource.Error<Nothing>(
                errorCode = "error_empty_data", message = throwable.message
            )
        }
    }

    override suspend fun getFavoriteShops(delayMs: Long): Result<List<FavoriteShop>> {
        return withContext(dispatcher) {
            try {
                // Zero or negative delays skip waiting entirely.
                if (delayMs > 0) delay(delayMs)

                // Fetch data from API
                val response = service.getFavoriteShops()
                // A null list is a failure carrying the response message, or the fallback text
                // when that message is also null.
                val favoriteShops = response.favoriteShops

                if (favoriteShops != null) {
                    // Transform API response to domain model
                    val domainShops = favoriteShops.mapNotNull {
                        // Shops the mapper returns null for are dropped, not reported as errors.
                        FavoriteShopMapper.toDomainModel(it)
                    }
                    Result.success(domainShops)
                } else {
                    Result.failure(
                        Exception(response.message ?: "No favorite shops found")
                    )
                }
            } catch (e: IOException) {
                // Network errors are wrapped with the message "error_network" and keep the
                // original as cause; other exceptions are returned as they are.
                Result.failure(Throwable("error_network", e))
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }

    /**
     * Turns a ComponentResponse into a Resource for both component endpoints.
     */
    private fun handleShopListResponse(
        response: ComponentResponse
    ): Resource<*> {

        // The server's own error code and message are passed through on an unsuccessful response.
        if (!response.isSuccess) {
            return Resource.Error<Nothing>(
                errorCode = response.errorCode,
                message = response.message
            )
        }

        // A null data or a null conversion still yields Success, holding an empty ListComponent,
        // so callers see no error.
        val component = response.data?.toDomainComponent()
        return if (component == null) {
            Resource.Success(
                ListComponent("", null, null, null, null, null, null, null)
            )
        } else {
            Resource.Success(component)
        }
    }

}
