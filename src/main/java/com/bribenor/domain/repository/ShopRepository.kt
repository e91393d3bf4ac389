package com.bribenor.domain.repository

import filter.Filter
import io.reactivex.rxjava3.core.Single
import product.PopularProduct
import resource.Resource

interface ShopRepository : CacheableRepository {

    /**
     * Location inputs are all nullable, but filters is not: with no filters, pass an empty list.
     */
    fun getShopListComponents(
        latitude: Double?,
        longitude: Double?,
        address: String?,
        filters: List<Filter>,
        query: String?,
        isOpen: Boolean,
        sortBy: String?
    ): Single<Resource<*>>

    fun getHeaderComponents(latitude: Double?, longitude: Double?, address: String?): Single<Resource<*>>

    /**
     * Reports its outcome as a Result carrying no value.
     */
    suspend fun getFavoriteShops(shopId: Long): Result<Unit>

    fun loadPopularItemsForShop(shopId: Long): Single<List<PopularProduct>>

}
