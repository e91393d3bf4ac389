/*
 * Implements search use cases on top of a SearchRepository: it keeps a global recent-search
 * history of terms and vendors, keeps per-shop lists of recent search terms, and forwards
 * autocomplete, search-result and reorder queries. Global history is stored as separate term and
 * vendor records with timestamps. combineTermsAndVendors merges them into one list ordered newest
 * first, which is what getRecentSearches returns and what deleteOldestRecentSearchItem relies on
 * when it drops the last entry. Per-shop lists are read with getRecentSearchedById, changed in
 * memory and written back with updateShopRecentSearches. Remote config flags decide whether
 * vendors are read and which autocomplete call is made.
 */
package gr.bribenor.com.clickdelivery.domain.usecase.misc

import entitymapper.SearchEntityMappers
import app.cart3.DomainShopInfo
import app.cart3.Order
import app.cart3.ShopImages
import app.search.recent.GlobalRecentSearchesTermEntity
import app.search.recent.GlobalRecentSearchesVendorEntity
import com.bribenor.domain.repository.SearchRepository
import com.bribenor.domain.usecase.SearchUseCase
import domain3.CuisineSearchItem
import domain3.DomainAutoCompleteResults
import domain3.DomainGlobalRecentSearchesTerm
import domain3.DomainGlobalRecentSearchesVendor
import domain3.RecentSearches
import domain3.SearchResults
import domain3.ShopAutoCompleteItem
import domain3.TermAutoCompleteItem
import logging.Logger
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import resource.Resource

/**
 * remoteConfigManager only gates vendor reads in getRecentSearches; the autocomplete choice reads
 * RemoteConfigFlags.instance instead of this field.
 */
class RecentSearchesUseCaseImpl constructor(
    private val searchRepository: SearchRepository,
    private val remoteConfigManager: RemoteConfigFlags
) : SearchUseCase {
    /**
     * Terms are read without a location, and vendors are read for the given coordinates. zip emits
     * once both Singles succeed, and fails if either one fails.
     */
    override fun getRecentSearches(lt: Double, lng: Double): Single<List<CuisineSearchItem>> {
        val vendorsFlow = if (remoteConfigManager.isFeatureVendorSearchEnabled()) {
            searchRepository.getGlobalRecentSearchVendors(lt, lng)
        } else {
            // With the vendor feature off, this empty list still lets zip emit, so the result
            // holds only terms.
            Single.just(emptyList())
        }

        return Single.zip(
            searchRepository.getGlobalRecentSearchTerms(),
            vendorsFlow
        )
        { terms, vendors -> combineTermsAndVendors(terms, vendors) }
    }

    /**
     * A missing data object or term list gives an empty list, and so does any error in the stream.
     */
    override fun getVendorRecentSearchTerms(shopId: Long): Single<List<String>> {
        return searchRepository
            .getRecentSearchedById(shopId)
            .map { terms ->
                terms.data?.searchTerms ?: emptyList()
            }
            .onErrorReturn { emptyList() }
    }

    /**
     * The home-screen call is used only when no vertical is given and the universal search UI flag
     * is VARIATION. Otherwise verticalType is passed through as is, and it may be null.
     */
    override fun getAutoCompleteSuggestions(
        filterQuery: String,
        lt: Double,
        long: Double,
        verticalType: String?
    ): Single<Resource<DomainAutoCompleteResults>> =
        if (
            verticalType.isNullOrEmpty()
            &&
            RemoteConfigFlags.instance.getUniversalSearchUi() == RemoteConfigFlags.UniversalSearchUi.VARIATION
        ) {
            searchRepository.getAutoCompleteHomeScreenSuggestions(filterQuery, lt, long)
        } else {
            searchRepository.getAutoCompleteSuggestions(filterQuery, lt, long, verticalType)
        }

    /**
     * SearchResultsTermMapper stamps the query onto successful results, so callers can see which
     * term produced them.
     */
    override fun getSearchResults(
        filterQuery: String,
        lt: Double,
        long: Double,
        deliveryAddressId: String?,
        verticalType: String?
    ): Single<Resource<SearchResults>> = searchRepository
        .getSearchResults(filterQuery, lt, long, deliveryAddressId, verticalType)
        .map(SearchResultsTermMapper(filterQuery))

    /**
     * A failed read is logged and reported as false instead of being passed on as an error.
     */
    override fun removeRecentTermSearch(shopId: Long, termToDelete: String): Single<Boolean> {
        return searchRepository
            .getRecentSearchedById(shopId)
            .map(RemoveSearchTermMapper(termToDelete, shopId))
            .onErrorReturn {
                Logger.d("RecentSearches >> Could not delete recent search with term = $termToDelete")
                false
            }
    }

    override fun getReorderComponents(cart: Order): Single<Resource<*>> {
        return searchRepository.getCatalogSearchReorderComponents(cart)
    }

    /**
     * The resulting Single gives true when a write was issued and false when nothing was stored.
     */
    override fun addOrUpdateRecentSearches(shopId: Long, searchTerm: String): Single<Boolean> {
        return searchRepository.getRecentSearchedById(shopId)
            .map {
                when (it) {
                    is Resource.Success -> {
                        // A Success whose data or term list is null returns false and writes
                        // nothing.
                        val searchTerms = it.data?.searchTerms?.toMutableList()
                            ?: return@map false

                        // The new term goes to the front. distinct keeps the first occurrence, so
                        // a repeated term moves to the front instead of appearing twice. take(10)
                        // caps the list. Example: ["b","a"] plus "a" becomes ["a","b","a"], which
                        // reduces to ["a","b"].
                        searchTerms.add(0, searchTerm)
                        val distinctTerms = searchTerms.distinct().take(10)
                        searchRepository.updateShopRecentSearches(shopId, distinctTerms)
                        true
                    }

                    is Resource.Error -> {
                        // This error code is treated as "no list for this shop yet", so a new list
                        // is created holding just this term. Any other error is logged and gives
                        // false.
                        if (it.code == "error_empty_data") {
                            searchRepository.addNewShopRecentSearches(shopId, searchTerm)
                            true
                        } else {
                            Logger.d("RecentSearches >> code >> ${it.code} message >> ${it.message}")
                            false
                        }
                    }

                    else -> false
                }
            }
    }

    override fun saveGlobalRecentSearchItem(
        item: CuisineSearchItem,
        lat: Double,
        long: Double
    ): Completable {
        // Only term and shop items are stored. Any other CuisineSearchItem completes without a
        // write.
        return when (item) {
            is TermAutoCompleteItem -> {
                val recentSearchTermEntity = GlobalRecentSearchesTermEntity(
                    item.value,
                    item.verticalType,
                    System.currentTimeMillis()
                )

                // When the repository reports 10 or more items, the oldest is deleted first, and
                // andThen starts the insert only after that delete completes. Example: a count of
                // 10 leads to one delete and one insert, so the total stays at 10.
                getRecentSearchesCount(lat, long).flatMapCompletable { count ->
                    if (count >= 10) {
                        deleteOldestRecentSearchItem(lat, long).andThen(
                            insertGlobalRecentSearchTerm(
                                SearchEntityMappers.toDomainModel(
                                    recentSearchTermEntity
                                )
                            )
                        )
                    } else {
                        insertGlobalRecentSearchTerm(SearchEntityMappers.toDomainModel(recentSearchTermEntity))
                    }
                }
            }

            is ShopAutoCompleteItem -> {
                // Vendor records keep the coordinates as well as the shop's id, title and logo.
                // This matches getRecentSearches reading vendors by lat and lng.
                val recentSearchVendorEntity = GlobalRecentSearchesVendorEntity(
                    item.shop.id,
                    item.shop.title,
                    item.shop.images.logo,
                    lat, long,
                    System.currentTimeMillis()
                )

                getRecentSearchesCount(lat, long).flatMapCompletable { count ->
                    if (count >= 10) {
                        deleteOldestRecentSearchItem(lat, long).andThen(
                            insertGlobalRecentSearchVendor(
                                SearchEntityMappers.toDomainModel(
                                    recentSearchVendorEntity
                                )
                            )
                        )
                    } else {
                        insertGlobalRecentSearchVendor(SearchEntityMappers.toDomainModel(recentSearchVendorEntity))
                    }
                }
            }

            else -> Completable.complete()
        }
    }


    private fun deleteGlobalRecentSearchTerm(term: DomainGlobalRecentSearchesTerm): Completable {
        return searchRepository.deleteGlobalRecentSearchTerm(term)
    }

    /**
     * Rebuilds the same newest-first merged list, so lastOrNull is the oldest item. An empty
     * history gives null, which falls to the else branch and completes. Vendors are read here
     * whether or not the vendor feature flag is on.
     */
    private fun deleteOldestRecentSearchItem(lat: Double, long: Double): Completable {
        return Single.zip(
            searchRepository.getGlobalRecentSearchTerms(),
            searchRepository.getGlobalRecentSearchVendors(lat, long),
        ) { terms, vendors ->
            combineTermsAndVendors(
                terms,
                vendors
            )
        }
            .flatMapCompletable { combinedItems ->
                when (val oldestItem = combinedItems.lastOrNull()) {
                    is TermAutoCompleteItem -> {
                        // Only the term value is given for the record to delete, the same as in
                        // deleteGlobalRecentSearchItem.
                        val recentSearchTermEntity = GlobalRecentSearchesTermEntity(
                            oldestItem.value
                        )
                        deleteGlobalRecentSearchTerm(
                            SearchEntityMappers.toDomainModel(
                                recentSearchTermEntity
                            )
                        )
                    }

                    is ShopAutoCompleteItem -> {
                        // Only the shop id is given for the vendor to delete, unlike
                        // deleteGlobalRecentSearchItem, which also passes the title, logo and
                        // coordinates.
                        val recentSearchVendorEntity = GlobalRecentSearchesVendorEntity(
                            oldestItem.shop.id
                        )
                        deleteGlobalRecentSearchVendor(
                            SearchEntityMappers.toDomainModel(
                                recentSearchVendorEntity
                            )
                        )
                    }

                    else -> Completable.complete()
                }
            }
    }

    /**
     * Terms are deleted by their value, and vendors by their id, title, logo and the given
     * coordinates. Other item types complete without doing anything.
     */
    override fun deleteGlobalRecentSearchItem(
        item: CuisineSearchItem,
        lat: Double,
        long: Double
    ):
        Completable {
        return when (item) {
            is TermAutoCompleteItem -> {
                val recentSearchTermEntity = GlobalRecentSearchesTermEntity(
                    item.value
                )
                deleteGlobalRecentSearchTerm(
                    SearchEntityMappers.toDomainModel(
                        recentSearchTermEntity
                    )
                )
            }

            is ShopAutoCompleteItem -> {
                val recentSearchVendorEntity = GlobalRecentSearchesVendorEntity(
                    item.shop.id,
                    item.shop.title,
                    item.shop.images.logo,
                    lat,
                    long
                )

                deleteGlobalRecentSearchVendor(
                    SearchEntityMappers.toDomainModel(recentSearchVendorEntity)
                )
            }

            else -> Completable.complete()
        }
    }

    private fun deleteGlobalRecentSearchVendor(vendor: DomainGlobalRecentSearchesVendor): Completable {
        return searchRepository.deleteGlobalRecentSearchVendor(vendor)
    }

    /**
     * Clears every stored vendor for the given coordinates; term records are not touched.
     */
    override fun deleteAllVendorsByLatLong(lat: Double, long: Double): Completable {
        return searchRepository.deleteAllGlobalRecentSearchVendorsByLatLong(lat, long)
    }

    /**
     * Does the same as deleteAllVendorsByLatLong, for coroutine callers.
     */
    override suspend fun deleteAllVendorsByLatLongSuspend(lat: Double, long: Double) {
        searchRepository.deleteAllGlobalRecentSearchVendorsByLatLongSuspend(lat, long)
    }

    private fun getRecentSearchesCount(lat: Double, long: Double): Single<Int> {
        return searchRepository.getRecentSearchesCount(lat, long)
    }

    private fun insertGlobalRecentSearchTerm(term: DomainGlobalRecentSearchesTerm): Completable {
        return searchRepository.insertGlobalRecentSearchTerm(term)
    }

    private fun insertGlobalRecentSearchVendor(vendor: DomainGlobalRecentSearchesVendor): Completable {
        return searchRepository.insertGlobalRecentSearchVendor(vendor)
    }

    // Auxiliar Classes for ordering and combining items

    private fun combineTermsAndVendors(
        terms: List<DomainGlobalRecentSearchesTerm>,
        vendors: List<DomainGlobalRecentSearchesVendor>
    ): List<CuisineSearchItem> {
        // Each item is paired with its timestamp so that a single sort can order terms and vendors
        // together.
        val combinedPairs = mutableListOf<Pair<CuisineSearchItem, Long?>>()

        combinedPairs.addAll(
            terms.map { term ->
                val termItem = TermAutoCompleteItem(
                    term.termName,
                    term.verticalType
                )
                Pair(
                    termItem as CuisineSearchItem,
                    term.timestamp
                )
            }
        )

        combinedPairs.addAll(
            vendors.map { vendor ->
                val shopInfo = DomainShopInfo(
                    id = vendor.shopId,
                    title = vendor.shopName,
                    images = ShopImages(logo = vendor.logo),
                    tags = emptyList()
                )
                val shopItem = ShopAutoCompleteItem(
                    shop = shopInfo
                )
                Pair(
                    shopItem as CuisineSearchItem,
                    vendor.timestamp
                )
            }
        )

        // sortedWith is a stable sort, so items with equal timestamps keep their insertion order,
        // with terms ahead of vendors.
        return combinedPairs
            .sortedWith(TimestampComparator())
            .map { it.first }
    }

    // Orders items newest first
    class TimestampComparator : Comparator<Pair<CuisineSearchItem, Long?>> {
        override fun compare(
            item1: Pair<CuisineSearchItem, Long?>,
            item2: Pair<CuisineSearchItem, Long?>
        ): Int {
            // The arguments are swapped to sort in descending order. Example: timestamps 9 and 5
            // give compareValues(5, 9) < 0, so 9 comes first. compareValues ranks null below any
            // value, so items with a null timestamp end up last and count as the oldest.
            return compareValues(item2.second, item1.second)
        }
    }

    class SearchResultsTermMapper(private val term: String) :
        Function<Resource<SearchResults>, Resource<SearchResults>> {
        override fun apply(it: Resource<SearchResults>): Resource<SearchResults> {
            // Only a Success with non-null data is copied with the query term. Errors and empty
            // successes are returned unchanged.
            return (it as? Resource.Success)?.data?.let {
                Resource.Success(data = it.copy(term = term))
            } ?: it
        }
    }

    /**
     * This is an inner class so that it can call the enclosing searchRepository.
     */
    private inner class RemoveSearchTermMapper(
        private val termToDelete: String,
        private val shopId: Long
    ) : Function<Resource<RecentSearches>, Boolean> {
        override fun apply(it: Resource<RecentSearches>): Boolean {
            // remove drops only the first match. If the term is absent, the unchanged list is
            // still written back and the result is true. Null data or a null term list gives false
            // without a write.
            return it.data
                ?.searchTerms
                ?.toMutableList()
                ?.let { terms ->
                    terms.remove(termToDelete)
                    searchRepository.updateShopRecentSearches(shopId, terms)
                    true
                }
                ?: false
        }
    }
}
