package com.bribenor.domain.repository

import app.cart3.Order
import domain3.DomainGlobalRecentSearchesTerm
import domain3.DomainGlobalRecentSearchesVendor
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import resource.Resource

interface SearchRepository : CacheableRepository {
    fun getSearchResults(
        searchText: String,
        districtId: Double,
        countryId: Double,
        requestId: String,
        deliveryAreaId: String?
    ): Single<Resource<*>>

    /**
     * This takes countryId before districtId, while getAutoCompleteSuggestions takes them in the
     * reverse order. Both are Double, so a swap still compiles; name the arguments.
     */
    fun getAutoCompleteHomeScreenSuggestions(
        text: String,
        countryId: Double,
        districtId: Double
    ): Single<Resource<*>>

    fun getAutoCompleteSuggestions(
        text: String,
        districtId: Double,
        countryId: Double,
        deliveryAreaId: String?
    ): Single<Resource<*>>

    fun getGlobalRecentSearchVendors(
        lat: Double,
        lng: Double
    ): Single<List<DomainGlobalRecentSearchesVendor>>
    fun getGlobalRecentSearchTerms(): Single<List<DomainGlobalRecentSearchesTerm>>
    fun getRecentSearchesCount(lat: Double, lng: Double): Single<Int>
    /**
     * Returns Unit, so callers get no completion or error signal, unlike the Completable inserts
     * below.
     */
    fun addNewShopRecentSearches(vendorId: Long, term: String)
    fun updateShopRecentSearches(vendorId: Long, termIds: List<String>)
    fun getRecentSearchedById(id: Long): Single<Resource<*>>
    fun insertGlobalRecentSearchVendor(vendor: DomainGlobalRecentSearchesVendor): Completable
    fun insertGlobalRecentSearchTerm(term: DomainGlobalRecentSearchesTerm): Completable
    fun deleteGlobalRecentSearchVendor(vendor: DomainGlobalRecentSearchesVendor): Completable
    fun deleteGlobalRecentSearchTerm(term: DomainGlobalRecentSearchesTerm): Completable
    /**
     * This is the suspend form of deleteAllGlobalRecentSearchVendorsByLatLong. Returning means
     * done, and failure surfaces as an exception.
     */
    suspend fun deleteAllGlobalRecentSearchVendorsByLatLongSuspend(
        latitude: Double,
        longitude: Double
    )

    fun deleteAllGlobalRecentSearchVendorsByLatLong(latitude: Double, longitude: Double): Completable
    fun getCatalogSearchReorderComponents(order: Order): Single<Resource<*>>
}
