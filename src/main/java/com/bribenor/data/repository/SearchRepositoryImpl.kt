/*
 * Implements the search repository over a remote search API and two local DAOs: one holds global
 * recent terms and location-scoped recent vendors, the other holds recent search terms per shop.
 * Reads return RxJava Singles subscribed on the io scheduler and pass their results through
 * stateless mapper objects, which turn API responses into Resource success or error values and
 * entity lists into domain lists. Global writes and deletes map domain objects to entities and
 * return Completables on the io scheduler. The per-shop writes return nothing, and one delete is a
 * suspend function on the injected dispatcher.
 */
package com.bribenor.data.repository

import androidx.room.rxjava3.EmptyResultSetException
import app.shop.mapper.ShopDomainMapper
import app.cart3.Order
import com.bribenor.data.database.dao.RecentSearchDao
import com.bribenor.data.database.dao.RecentSearchShopDao
import com.bribenor.domain.repository.SearchRepository
import domain3.DomainGlobalRecentSearchesTerm
import domain3.DomainGlobalRecentSearchesVendor
import app.search.recent.RecentSearchesEntity
import domain3.RecentSearches
import domain3.SearchResults
import entitymapper.SearchEntityMappers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.network.api.RestaurantSearchApi
import app.api.ComponentResponse
import api.request.ComponentRequest
import domain3.DomainAutoCompleteResults
import resource.Resource

/**
 * etaStringRes is an Android string resource id used only when mapping search results; dispatcher
 * is used only by the suspend delete.
 */
class SearchRepositoryImpl(
    private val service: RestaurantSearchApi,
    private val etaStringRes: Int,
    private val globalRecentSearchesDao: RecentSearchDao,
    private val recentSearchesDao: RecentSearchShopDao,
    private val dispatcher: CoroutineDispatcher
) : SearchRepository {
    private fun ComponentResponse.handleReorderComponentsResponse(): Resource<*> {
        return if (isSuccess) {
            data?.toDomainComponent()?.let { response ->
                Resource.Success(response)
            } ?: run {
                Resource.Error(errorCode = "error_empty_data")
            }
        } else {
            Resource.Error(errorCode, message)
        }
    }

    /**
     * Wraps the single term in a one-element list for a new per-shop entity; unlike the global
     * writes, this returns nothing and applies no scheduler, so the DAO and the caller decide the
     * thread.
     */
    override fun addNewShopRecentSearches(
        shopId: Long,
        searchTerm: String
    ) {
        recentSearchesDao.insertNewRecentSearch(
            RecentSearchesEntity(
                shopId = shopId,
                searchTerms = listOf(element = searchTerm)
            )
        )
    }

    override fun deleteAllGlobalRecentSearchVendorsByLatLong(
        latitude: Double,
        longitude: Double
    ): Completable {
        return globalRecentSearchesDao.deleteAllRecentVendorsByLatLon(
            latitude = latitude,
            longitude = longitude
        ).subscribeOn(Schedulers.io())
    }

    /**
     * Suspend counterpart of the Completable delete above; withContext moves the DAO call onto the
     * injected dispatcher, and the caller resumes once it finishes.
     */
    override suspend fun deleteAllGlobalRecentSearchVendorsByLatLongSuspend(
        latitude: Double,
        longitude: Double
    ) {
        return withContext(dispatcher) {
            globalRecentSearchesDao.deleteAllRecentVendorsByLatLonSuspend(
                latitude = latitude,
                longitude = longitude
            )
        }
    }

    override fun deleteGlobalRecentSearchTerm(
        term: DomainGlobalRecentSearchesTerm
    ): Completable {
        return globalRecentSearchesDao.deleteRecentTerm(
            recentSearchTerm = SearchEntityMappers.toEntity(
                domain = term
            )
        ).subscribeOn(Schedulers.io())
    }

    override fun deleteGlobalRecentSearchVendor(
        vendor: DomainGlobalRecentSearchesVendor
    ): Completable {
        return globalRecentSearchesDao.deleteRecentVendor(
            recentSearchVendor = SearchEntityMappers.toEntity(
                domain = vendor
            )
        ).subscribeOn(Schedulers.io())
    }

    /**
     * No onErrorReturn is applied, so a transport failure from the service reaches subscribers as
     * onError; only an unsuccessful response becomes a Resource.Error through
     * HomeScreenSuggestionsMapper.
     */
    override fun getAutoCompleteHomeScreenSuggestions(
        term: String,
        latitude: Double,
        longitude: Double
    ): Single<Resource<DomainAutoCompleteResults>> {
        return service.getRestaurantAutocompleteHomeScreenSuggestion(
            lat = latitude,
            lng = longitude,
            term = term
        ).map(HomeScreenSuggestionsMapper)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Follows the same flow as the home screen variant but calls a different endpoint that also
     * takes an optional categoryId, which is passed through unchanged, null included.
     */
    override fun getAutoCompleteSuggestions(
        term: String,
        latitude: Double,
        longitude: Double,
        categoryId: String?
    ): Single<Resource<DomainAutoCompleteResults>> {
        return service.getRestaurantAutocompleteSuggestion(
            lat = latitude,
            lng = longitude,
            term = term,
            categoryId = categoryId
        ).map(SuggestionsMapper)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Sends the cart as the payload of a CATALOG_SEARCH_REORDER component request.
     */
    override fun getCatalogSearchReorderComponents(
        cart: Order
    ): Single<Resource<*>> {
        return service.getReorderComponents(
            body = ComponentRequest(
                type = ComponentRequest.ComponentRequestType.CATALOG_SEARCH_REORDER.value,
                payLoad = ComponentRequest.ComponentRequestPayload(
                    reorder = cart
                )
            )
        ).subscribeOn(Schedulers.io())
            .map { response -> response.handleReorderComponentsResponse() }
            .onErrorReturn {
                // Any error, whether from the network call or from mapping, becomes the same
                // error_empty_data code that an empty body produces. Subscribers therefore never
                // see onError, but they cannot tell these cases apart.
                Resource.Error<Nothing>(
                    errorCode = "error_empty_data"
                )
            }
    }

    /**
     * The DAO query here takes no location, unlike the vendor query, so the result holds every
     * stored term.
     */
    override fun getGlobalRecentSearchTerms(): Single<List<DomainGlobalRecentSearchesTerm>> {
        return globalRecentSearchesDao.getAllRecentTerms()
            .map(TermsMapper)
            .subscribeOn(Schedulers.io())
    }

    override fun getGlobalRecentSearchVendors(
        latitude: Double,
        longitude: Double
    ): Single<List<DomainGlobalRecentSearchesVendor>> {
        return globalRecentSearchesDao.getAllRecentVendorsByLatLon(
            latitude = latitude,
            longitude = longitude
        ).map(VendorsMapper)
            .subscribeOn(Schedulers.io())
    }

    /**
     * An entity with a null shopId or a null term list becomes an Error with code error_empty_id
     * via RecentSearchMapper. Query and mapping failures are caught below, so this Single does not
     * signal onError.
     */
    override fun getRecentSearchedById(
        shopId: Long
    ): Single<Resource<RecentSearches>> {
        return recentSearchesDao.getRecentSearchesByShopId(
            shopId = shopId
        ).map(RecentSearchMapper)
            .subscribeOn(Schedulers.io())
            .onErrorReturn { throwable ->
                // An empty result set means no recent searches are stored for this shop
                when (throwable) {
                    is EmptyResultSetException -> {
                        Resource.Error(
                            errorCode = "error_empty_data",
                            message = throwable.message
                        )
                    }
                    else -> {
                        // Any other failure gets the literal code Unknown error and carries the
                        // throwable's message, which may be null.
                        Resource.Error(
                            errorCode = "Unknown error",
                            message = throwable.message
                        )
                    }
                }
            }
    }

    override fun getRecentSearchesCount(
        latitude: Double,
        longitude: Double
    ): Single<Int> {
        // Single.zip subscribes to both reads, each already on the io scheduler, and fails if
        // either one fails. For example, 4 stored terms plus 1 vendor at these coordinates give 5.
        return Single.zip(getGlobalRecentSearchTerms(),
            getGlobalRecentSearchVendors(latitude = latitude, longitude = longitude),
            CountCombiner
        )
    }

    /**
     * An unsuccessful response yields an Error whose errorCode holds a text message, while network
     * failures are not caught and arrive as onError. Successful responses are mapped together with
     * etaStringRes.
     */
    override fun getSearchResults(
        term: String,
        latitude: Double,
        longitude: Double,
        exploreCollectionId: String?,
        orderBy: String?
    ): Single<Resource<SearchResults>> {
        return service.getSearchResult(
            lat = latitude,
            lng = longitude,
            term = term,
            exploreCollectionId = exploreCollectionId,
            orderBy = orderBy
        ).map { response ->
            response.takeIf { searchResponse -> searchResponse.isSuccess }
                ?.let { searchResponse ->
                    Resource.Success(
                        data = ShopDomainMapper.toDomainModel(searchResponse, etaStringRes)
                    )
                }
                ?: Resource.Error(errorCode = "Error while fetching search results")
        }.subscribeOn(Schedulers.io())
    }

    override fun insertGlobalRecentSearchTerm(
        term: DomainGlobalRecentSearchesTerm
    ): Completable {
        return globalRecentSearchesDao.insertRecentTerm(
            recentSearchTerm = SearchEntityMappers.toEntity(
                domain = term
            )
        ).subscribeOn(Schedulers.io())
    }

    override fun insertGlobalRecentSearchVendor(
        vendor: DomainGlobalRecentSearchesVendor
    ): Completable {
        return globalRecentSearchesDao.insertRecentVendor(
            recentSearchVendor = SearchEntityMappers.toEntity(
                domain = vendor
            )
        ).subscribeOn(Schedulers.io())
    }

    /**
     * Passes the whole term list to the DAO update for this shop id; like the add method, this is
     * a direct DAO call with no Rx type or scheduler.
     */
    override fun updateShopRecentSearches(
        shopId: Long,
        searchTerms: List<String>
    ) {
        recentSearchesDao.updateSearchTermsForShopId(
            shopId = shopId,
            searchTerms = searchTerms
        )
    }
}
