/*
 * Declares search: remote results and autocomplete suggestions at a coordinate, recent search
 * terms kept per shop, and global recent-search vendors and terms that can be listed, counted,
 * inserted and deleted. Reads come back as RxJava Single, global inserts and deletes as
 * Completable, and one bulk delete is also offered as a suspend call.
 */
package com.bribenor.domain.repository

import app.cart3.Order
import domain3.DomainGlobalRecentSearchesTerm
import domain3.DomainGlobalRecentSearchesVendor
import domain3.RecentSearches
import domain3.SearchResults
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import domain3.DomainAutoCompleteResults
import resource.Resource

interface SearchRepository : CacheableRepository {
    /**
     * The search across shops at a location; [exploreCollectionId] is the vertical searched and
     * [orderBy] the collection's slug.
     */
    fun getSearchResults(
        term: String,
        latitude: Double,
        longitude: Double,
        exploreCollectionId: String?,
        orderBy: String?
    ): Single<Resource<SearchResults>>

    fun getAutoCompleteHomeScreenSuggestions(
        term: String,
        latitude: Double,
        longitude: Double
    ): Single<Resource<DomainAutoCompleteResults>>

    /**
     * Unlike the home-screen variant above, this also takes an optional categoryId.
     */
    fun getAutoCompleteSuggestions(
        term: String,
        latitude: Double,
        longitude: Double,
        categoryId: String?
    ): Single<Resource<DomainAutoCompleteResults>>

    fun getGlobalRecentSearchVendors(
        latitude: Double,
        longitude: Double
    ): Single<List<DomainGlobalRecentSearchesVendor>>
    /**
     * Vendors are queried per coordinate, while terms take no location.
     */
    fun getGlobalRecentSearchTerms(): Single<List<DomainGlobalRecentSearchesTerm>>
    fun getRecentSearchesCount(latitude: Double, longitude: Double): Single<Int>
    /**
     * These two return nothing, so callers get no completion or error signal, unlike the
     * Completable global writes.
     */
    fun addNewShopRecentSearches(shopId: Long, searchTerm: String)
    fun updateShopRecentSearches(shopId: Long, searchTerms: List<String>)
    fun getRecentSearchedById(shopId: Long): Single<Resource<RecentSearches>>
    fun insertGlobalRecentSearchVendor(vendor: DomainGlobalRecentSearchesVendor): Completable
    fun insertGlobalRecentSearchTerm(term: DomainGlobalRecentSearchesTerm): Completable
    fun deleteGlobalRecentSearchVendor(vendor: DomainGlobalRecentSearchesVendor): Completable
    fun deleteGlobalRecentSearchTerm(term: DomainGlobalRecentSearchesTerm): Completable
    suspend fun deleteAllGlobalRecentSearchVendorsByLatLongSuspend(
        latitude: Double,
        longitude: Double
    )

    /**
     * Completable twin of the suspend bulk delete above; both select vendors by the same latitude
     * and longitude.
     */
    fun deleteAllGlobalRecentSearchVendorsByLatLong(latitude: Double, longitude: Double): Completable
    fun getCatalogSearchReorderComponents(cart: Order): Single<Resource<*>>
}
