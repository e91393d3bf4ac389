package com.bribenor.domain.repository

import app.cart.StoredCart
import app.cart3.Order
import favorite.FavoriteAction
import io.reactivex.rxjava3.core.Single
import resource.Resource

interface CatalogRepository : CacheableRepository {

    fun getCatalog(query: String?): Single<Resource<*>>

    fun getShopProfileHeaderComponents(order: Order, address: String?): Single<Resource<*>>

    fun getShopProfileBottomComponents(order: Order): Single<Resource<*>>

    /**
     * Coordinates are required here, unlike getSearchResults.
     */
    fun getDeliveryTiersCost(
        storeId: Long,
        latitude: Double,
        longitude: Double
    ): Single<Resource<*>>

    /**
     * Two favourite calls exist: this Rx one takes a FavoriteAction, while setFavoriteShop
     * suspends and takes a Boolean.
     */
    @Le.a_2
    fun setFavoriteRestaurant(
        value: Long,
        action: FavoriteAction
    ): Single<Resource<*>>

    suspend fun setFavoriteShop(shopId: Long, favorite: Boolean): Result<Unit>

    /**
     * Coordinates may be null here; storeId may not.
     */
    fun getSearchResults(query: String?, storeId: Long, latitude: Double?, longitude: Double?): Single<Resource<*>>

    fun getSearchAutocompleteResults(query: String?, storeId: Long): Single<Resource<*>>

    fun getStoredCart(storeId: Long): Single<StoredCart>

    fun deleteCart(shopId: Long): Single<Resource<*>>

    fun getReminders(order: Order): Single<Resource<*>>

    fun getConsentComponent(type: String?): Single<Resource<*>>

}
