package com.bribenor.domain.usecase

import domain3.CuisineSearchItem
import domain3.DomainAutoCompleteResults
import domain3.SearchResults
import app.cart3.Order

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import resource.Resource

interface SearchUseCase {
    /**
     * The shop id is a String here but a Long in the recent-search methods below.
     */
    fun getSearchResults(filterQuery: String, lt: Double, long: Double, deliveryAddressId: String?, verticalType: String?): Single<Resource<SearchResults>>
    fun getAutoCompleteSuggestions(filterQuery: String, lt: Double, long: Double, verticalType: String?): Single<Resource<DomainAutoCompleteResults>>
    fun getReorderComponents(cart: Order): Single<Resource<*>>
    /**
     * Global recent searches are keyed by coordinates. Shop recent terms are keyed by the numeric
     * shop id.
     */
    fun getRecentSearches(lt: Double, lng: Double): Single<List<CuisineSearchItem>>
    fun addOrUpdateRecentSearches(shopId: Long, searchTerm: String): Single<Boolean>
    fun removeRecentTermSearch(shopId: Long, termToDelete: String): Single<Boolean>
    fun getVendorRecentSearchTerms(shopId: Long): Single<List<String>>
    fun saveGlobalRecentSearchItem(item: CuisineSearchItem, lat: Double, long: Double): Completable
    fun deleteGlobalRecentSearchItem(item: CuisineSearchItem, lat: Double, long: Double): Completable
    fun deleteAllVendorsByLatLong(lat: Double, long: Double): Completable

    /**
     * Suspend form of deleteAllVendorsByLatLong.
     */
    suspend fun deleteAllVendorsByLatLongSuspend(lat: Double, long: Double)

}
