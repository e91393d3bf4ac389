/*
 * Declares the catalogue and shop-page data contract. It covers catalogues by URL, shop profile
 * sections built from an Order, delivery tier costs, favourites, in-shop search and autocomplete,
 * stored carts, reminders and consent components. Most calls return Single<Resource<*>>, but
 * autocomplete is typed and setFavoriteShop is a suspend Result.
 */
package com.bribenor.domain.repository

import app.annotation.Idempotent
import app.cart.StoredCart
import app.cart3.Order
import app.search.model.AutocompleteResult
import favorite.FavoriteAction
import io.reactivex.rxjava3.core.Single
import resource.Resource

interface CatalogRepository : CacheableRepository {

    fun getCatalog(url: String): Single<Resource<*>>

    fun getShopProfileHeaderComponents(cart: Order, categoryCode: String?): Single<Resource<*>>

    fun getShopProfileBottomComponents(cart: Order): Single<Resource<*>>

    fun getDeliveryTiersCost(
        shopId: Long,
        latitude: Double,
        longitude: Double
    ): Single<Resource<*>>

    @Idempotent
    fun setFavoriteRestaurant(
        id: Long,
        action: FavoriteAction
    ): Single<Resource<*>>

    suspend fun setFavoriteShop(shopId: Long, favorite: Boolean): Result<Unit>

    /**
     * Coordinates may be null here; shopId may not.
     */
    fun getSearchResults(term: String, shopId: Long, latitude: Double?, longitude: Double?): Single<Resource<*>>

    fun getSearchAutocompleteResults(term: String, shopId: Long): Single<Resource<AutocompleteResult>>

    /**
     * Returns the StoredCart itself rather than a Resource, so failures arrive as errors on the
     * Single.
     */
    fun getStoredCart(shopId: Long): Single<StoredCart>

    fun deleteCart(shopId: Long): Single<Resource<*>>

    fun getReminders(cart: Order): Single<Resource<*>>

    fun getConsentComponent(consent: String): Single<Resource<*>>

}
