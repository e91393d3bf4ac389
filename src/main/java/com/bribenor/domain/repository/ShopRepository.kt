package com.bribenor.domain.repository

import app.search.model.FavoriteShop
import filter.Filter
import io.reactivex.rxjava3.core.Single
import product.PopularProduct
import resource.Resource

interface ShopRepository : CacheableRepository {

    /**
     * Location inputs are all nullable, but filters is not: with no filters, pass an empty list.
     * [parameters] is the list's base request JSON and [view] the list's view; the food tab's
     * request is traced.
     */
    fun getShopListComponents(
        latitude: Double?,
        longitude: Double?,
        areaSlug: String?,
        filters: List<Filter>,
        parameters: String?,
        view: String?,
        isInFoodTab: Boolean = false
    ): Single<Resource<*>>

    fun getHeaderComponents(latitude: Double?, longitude: Double?, view: String): Single<Resource<*>>

    /**
     * The user's favourite shops, fetched after waiting [delayMs] (none when zero or less).
     */
    suspend fun getFavoriteShops(delayMs: Long): Result<List<FavoriteShop>>

    fun loadPopularItemsForShop(shopId: Long): Single<List<PopularProduct>>

}
