/*
 * Keeps the state of one search session and calls the search, cart and shop use cases to load
 * autocomplete suggestions, recent searches and full search results. Each network call takes its
 * coordinates from the cart's selected address, or from the area given to setArea, and returns an
 * IllegalStateException error when neither supplies a value. The last autocomplete and search
 * responses are cached in fields. Later presenter calls resolve a clicked uuid against those
 * caches, so these lookups give null, false or empty values until a fetch has succeeded. The
 * stored vertical shapes both the request parameters and every tracking event posted to the
 * EventBus.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search

import org.greenrobot.eventbus.EventBus
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.SearchUseCase
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags.UniversalSearchUi
import gr.bribenor.com.clickdelivery.tracker.AutocompleteEvent
import gr.bribenor.com.clickdelivery.tracker.ScreenLoadedEvent
import gr.bribenor.com.clickdelivery.tracker.ShopListItemEvent
import gr.bribenor.com.clickdelivery.tracker.SuggestionsShopEvent
import gr.bribenor.com.clickdelivery.utils.AppUtils
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import address.Address
import address.Area
import logging.Logger
import app.search.mapper.toNavigationAction
import request.RestaurantApiRequestData
import resource.Resource
import domain3.CuisineSearchItem
import domain3.DomainAutoCompleteResults
import domain3.NavigationAction
import domain3.SearchResultItem
import domain3.SearchResults
import domain3.ShopAutoCompleteItem
import domain3.ShopSearchNavigationAction
import domain3.ShopSearchResultItem
import app.cart3.VerticalType

class SearchInteractorImpl(
    private val searchUseCase: SearchUseCase,
    private val cartUseCase: CartUseCase,
    private val shopUseCase: ShopUseCase,
    private val eventBus: EventBus,
    private val remoteConfigManager: RemoteConfigFlags,
) : SearchInteractor {

    companion object {
        /**
         * Marker sent when the user has typed nothing. For this term fetchAutoComplete also loads
         * recent searches, and tracking posts the details-loaded event instead of the suggestions
         * event.
         */
        private const val EMPTY_SEARCH_QUERY = "/"
        private const val CRD_DRAWER_EVENT_NAME = "crd_info_drawer"
        /**
         * Used as vendorClickOrigin only when the chosen shop list is the recent-search list.
         */
        private const val RECENT_SEARCH_VENDOR_CLICK_ORIGIN = "search"
    }

    /**
     * Last term passed to fetchAutoComplete. getSearchTerm, shop navigation and autocomplete
     * tracking read it.
     */
    private var searchTerm: String? = null
    /**
     * Holds the value after mapVerticalForRequest when it is set through setVertical, so readers
     * see the mapped form and not the caller's.
     */
    private var vertical: String? = null
    /**
     * Gives fallback coordinates when the address has none, and the slug sent with full search
     * requests.
     */
    private var area: Area? = null
    /**
     * Reset to null at the start of each autocomplete fetch and on failure, so uuid lookups made
     * while a new term loads find nothing.
     */
    private var autoCompleteResultModel: DomainAutoCompleteResults? = null
    /**
     * Set on a successful search or by updateSearchResultsModel. Reset on a failure or a response
     * without data.
     */
    private var searchResultsModel: SearchResults? = null

    /**
     * Runs the body that SearchInteractor declares as its default detach.
     */
    override fun detach() {
        SearchInteractor.DefaultImpls.detach(this)
    }

    /**
     * Both conditions must hold. A false fromVertical gives false whatever the remote flag says,
     * and a true one gives true only under the VARIATION flag.
     */
    override fun decideActionBasedOnVertical(fromVertical: Boolean): Boolean {
        return fromVertical && remoteConfigManager.getUniversalSearchUi() == UniversalSearchUi.VARIATION
    }

    /**
     * The term is recorded and the cache dropped before any request starts. A failure to resolve
     * coordinates therefore still leaves the cache empty.
     */
    override fun fetchAutoComplete(term: String): Single<Resource<DomainAutoCompleteResults>> {
        searchTerm = term
        autoCompleteResultModel = null

        // The delivery address the cart has selected comes first. The area is only a fallback (see
        // getLatitude).
        val location = cartUseCase.selectedAddress()
        // Returning Single.error, rather than throwing, delivers the failure to the subscriber's
        // onError.
        val latitude = getLatitude(location)
            ?: return Single.error(IllegalStateException("Location latitude is null"))

        val longitude = getLongitude(location)
            ?: return Single.error(IllegalStateException("Location longitude is null"))

        // Suggestions always load first. Recent searches are chained only for the empty marker
        // term.
        return searchUseCase
            .getAutoCompleteSuggestions(term, latitude, longitude, vertical)
            .flatMap { result ->

                if (term == EMPTY_SEARCH_QUERY) {
                    // For the empty term, recent searches enriched with shop badges and vertical
                    // replace the response's own recent list.
                    searchUseCase
                        .getRecentSearches(latitude, longitude)
                        .flatMap { items ->
                            fetchAndUpdateItemsWithShopInfo(latitude, longitude, items)
                                .map { processedItems ->
                                    val baseData = result.data
                                    // When the suggestions response carries no data, it passes
                                    // through unchanged and is neither cached nor tracked.
                                    if (baseData != null) {
                                        val updatedData = baseData.copy(recent = processedItems)
                                        autoCompleteResultModel = updatedData
                                        // Tracking uses the request id from the suggestions
                                        // response, not from the recent-search call.
                                        trackAutoCompleteLoadedEvent(term, baseData.searchRequestId)
                                        Resource.Success(updatedData)
                                    } else {
                                        result
                                    }
                                }
                        }
                } else {
                    // Only a response that carries data is cached and tracked. The Resource itself
                    // is emitted either way.
                    result.data?.let { domainAutoCompleteResults ->
                        autoCompleteResultModel = domainAutoCompleteResults
                        trackAutoCompleteLoadedEvent(term, domainAutoCompleteResults.searchRequestId)
                    }
                    Single.just(result)
                }
            }
            .doOnError {
                // This handler sits at the end of the chain, so it covers failures from
                // suggestions, recent searches and any shop-info request. The error still reaches
                // the subscriber.
                Logger.e(it)
                autoCompleteResultModel = null
            }
    }

    /**
     * Fetches the shop info for every shop item and copies its badges and vertical into the item;
     * all other items are kept as they are.
     * */

    private fun fetchAndUpdateItemsWithShopInfo(
        latitude: Double,
        longitude: Double,
        items: List<CuisineSearchItem>,
    ): Single<List<CuisineSearchItem>> {
        // An empty input gets an empty list at once instead of being zipped.
        if (items.isEmpty()) {
            return Single.just(listOf())
        }

        // Builds one Single per item, in input order. Each shop item makes its own shop-info
        // request, and other items are wrapped as they are.
        val itemsWithInfo = items.map { item ->
            when (item) {
                is ShopAutoCompleteItem ->
                    shopUseCase.getShopInfo(
                        RestaurantApiRequestData(
                            restaurantId = item.shop.id,
                            "",
                            latitude = latitude.toString(),
                            longitude = longitude.toString(),
                        )
                    ).map { shopInfo ->
                        item.copy(
                            shop = item.shop.copy(
                                badges = shopInfo.badges,
                                vertical = shopInfo.vertical
                            )
                        )
                    }

                else -> Single.just(item)
            }
        }
        // zip waits for every Single and keeps input order. A single failed shop-info request
        // therefore fails the whole list.
        return Single.zip(itemsWithInfo) { zippedArray ->
            zippedArray.asList() as List<CuisineSearchItem>
        }
    }

    /**
     * Each call replaces searchResultsModel with the new outcome. It is either the successful
     * result or null.
     */
    override fun fetchSearchResults(term: String): Single<Resource<SearchResults>> {
        val location = cartUseCase.selectedAddress()
        val latitude = getLatitude(location)
            ?: return Single.error(IllegalStateException("Location latitude is null"))

        val longitude = getLongitude(location)
            ?: return Single.error(IllegalStateException("Location longitude is null"))

        // With no area set, the slug is null.
        val slug = area?.slug
        // For the supermarket vertical, ",darkstores" is appended to the vertical value so both
        // are requested. A null vertical stays null.
        val verticals = if (isSupermarketVertical()) {
            vertical + ",darkstores"
        } else {
            vertical
        }

        return searchUseCase
            .getSearchResults(
                term,
                latitude,
                longitude,
                verticals,
                slug
            )
            .doOnError {
                // This sits before map, so a failed request clears the cache. The error still
                // propagates.
                searchResultsModel = null
            }
            .map { result ->
                if (result is Resource.Success && result.data != null) {
                    // The term in the result is overwritten with the requested term.
                    val modifiedSearchResults = result.data.copy(term = term)
                    searchResultsModel = modifiedSearchResults
                    // Promoted-shop tracking fires once for each successful response.
                    handleTrackingForResults(modifiedSearchResults)
                    // The caller gets a copy, not the instance held in searchResultsModel.
                    Resource.Success(data = modifiedSearchResults.copy())
                } else {
                    // A non-success, or a success without data, clears the cache and passes
                    // through unchanged.
                    searchResultsModel = null
                    result
                }
            }
    }

    /**
     * Returns null for a null uuid or when no autocomplete result is cached.
     */
    override fun findAutoCompleteItem(uuid: String?): CuisineSearchItem? {
        if (uuid == null) return null

        val autoCompleteResults = autoCompleteResultModel
        if (autoCompleteResults == null) return null

        // Lists are searched in this order: shops, terms, section cuisines, recent, populars,
        // classified suggestions. When a uuid appears in more than one list, the earlier list
        // wins.
        val searchResultItems: MutableList<CuisineSearchItem> = mutableListOf()

        searchResultItems.addAll(autoCompleteResults.shops)

        searchResultItems.addAll(autoCompleteResults.terms)

        autoCompleteResults.sections.let { sections ->
            val allCuisines = sections.flatMap { section -> section.cuisines }
            searchResultItems.addAll(allCuisines)
        }

        // get the recent items from autocomplete results
        searchResultItems.addAll(autoCompleteResults.recent)

        // get the populars items from autocomplete results
        searchResultItems.addAll(autoCompleteResults.populars)

        searchResultItems.addAll(autoCompleteResults.classifiedSuggestions)

        return searchResultItems.firstOrNull { item -> item.uuid == uuid }
    }

    /**
     * Reloads recent searches and merges them into the cached autocomplete result, for example
     * after a shop was saved as recent.
     */
    override fun getCurrentAutoCompleteResults(): Single<Resource<DomainAutoCompleteResults>> {
        val location = cartUseCase.selectedAddress()

        val latitude = getLatitude(location)
            ?: return Single.error(IllegalStateException("Location latitude is null"))

        val longitude = getLongitude(location)
            ?: return Single.error(IllegalStateException("Location longitude is null"))

        return searchUseCase
            .getRecentSearches(latitude, longitude)
            .flatMap { items ->
                fetchAndUpdateItemsWithShopInfo(latitude, longitude, items)
                    .map { processedItems ->
                        // Map them on the autocomplete object
                        val baseData = autoCompleteResultModel
                        // With nothing cached yet, the call emits a Resource.Error instead of
                        // building a partial result.
                        if (baseData != null) {
                            val updatedData = baseData.copy(recent = processedItems)
                            autoCompleteResultModel = updatedData
                            Resource.Success(updatedData)
                        } else {
                            Resource.Error(errorCode = null, message = "AutoComplete result model is null")
                        }
                    }
            }
    }

    /**
     * Returns null when the uuid is null, no search result is cached, or no item matches.
     */
    override fun getSearchNavigationAction(uuid: String?): NavigationAction? {
        if (uuid == null) return null

        val searchResultsModel = searchResultsModel
        if (searchResultsModel == null) return null

        // Looks in shops, items, offers and section cuisines of the cached results (see
        // findSearchResult).
        val searchResult = findSearchResult(searchResultsModel, uuid)

        if (searchResult != null) {
            // The mapping also receives the whole result set and the current vertical.
            return searchResult.toNavigationAction(searchResultsModel, vertical)
        }

        return null
    }

    /**
     * Before any autocomplete fetch this gives an empty string.
     */
    override fun getSearchTerm(): String {
        return searchTerm.orEmpty()
    }

    /**
     * Shop suggestions are checked first and recent shop items second. The list where the shop is
     * found becomes shopList, and a shop found in neither gives null.
     */
    override fun getShopSearchNavigationAction(shopId: Long): ShopSearchNavigationAction? {
        val orderedShops =
            autoCompleteResultModel
                ?.shops
                ?.map { item -> item.shop }
                .orEmpty()

        // Only ShopAutoCompleteItem entries among the recent items count. Recent terms are
        // ignored.
        val recentShops =
            autoCompleteResultModel
                ?.recent
                ?.filterIsInstance<ShopAutoCompleteItem>()
                ?.map { item -> item.shop }
                .orEmpty()

        val defaultPair =
            orderedShops
                .firstOrNull { item -> item.id == shopId }
                ?.let { selectedShop -> selectedShop to orderedShops }
                ?: recentShops
                    .firstOrNull { item -> item.id == shopId }
                    ?.let { selectedRecentShop -> selectedRecentShop to recentShops }
                ?: return null

        val selectedShop = defaultPair.first

        val shops = defaultPair.second

        // Position is 1-based. The first shop in its list gives 1.
        val index = shops.indexOf(selectedShop) + 1

        val searchTerm = searchTerm ?: ""

        // Lists are compared by content. When the chosen list equals the recent-shop list, the
        // origin is "search". Otherwise null.orEmpty() turns it into an empty string.
        val searchVisitOrigin = if (shops == recentShops) {
            RECENT_SEARCH_VENDOR_CLICK_ORIGIN
        } else {
            null
        }.orEmpty()

        // The request id comes from the cached autocomplete response and is null when none is
        // cached.
        return ShopSearchNavigationAction(
            shop = selectedShop,
            positionInList = index,
            shopList = shops,
            searchTerm = searchTerm,
            vendorClickOrigin = searchVisitOrigin,
            searchRequestId = autoCompleteResultModel?.searchRequestId,
        )
    }

    /**
     * Joins shop-suggestion ids with joinToString's default ", ". Ids 12 and 34 give "12, 34", and
     * no cached result gives "".
     */
    override fun getVendorsIds(): String {
        return autoCompleteResultModel
            ?.shops
            ?.joinToString { item -> item.shop.id.toString() }
            .orEmpty()
    }

    override fun getVertical(): String? {
        return vertical
    }

    /**
     * Only shops, terms and classified suggestions count. A response holding only recent, popular
     * or cuisine entries reports false.
     */
    override fun hasAutoCompleteResults(): Boolean {
        val autoCompleteResults = autoCompleteResultModel
            ?: return false

        return autoCompleteResults.shops?.isNotEmpty() == true ||
                autoCompleteResults.terms?.isNotEmpty() == true ||
                autoCompleteResults.classifiedSuggestions?.isNotEmpty() == true
    }

    /**
     * Has three outcomes: null for a null uuid, false when nothing is cached, and otherwise the
     * result of the check below.
     */
    override fun isAutoCompleteItemRecentTerm(uuid: String?): Boolean? {
        if (uuid == null) return null

        val recentItems = autoCompleteResultModel?.recent ?: return false

        // True only when the uuid is among the recent items and the universal search flag is
        // VARIATION.
        return recentItems.any { item -> item.uuid == uuid } &&
                remoteConfigManager.getUniversalSearchUi() == UniversalSearchUi.VARIATION
    }

    /**
     * Posts a screen-loaded event named after the CRD drawer.
     */
    override fun postCrdClickedEvent() {
        eventBus.post(ScreenLoadedEvent(CRD_DRAWER_EVENT_NAME))
    }

    /**
     * Coordinate resolution matches the fetch methods. A missing coordinate becomes a Completable
     * error.
     */
    override fun saveRecentSearchItem(item: CuisineSearchItem): Completable {
        val location = cartUseCase.selectedAddress()
        val latitude = getLatitude(location)
            ?: return Completable.error(IllegalStateException("Location latitude is null"))

        val longitude = getLongitude(location)
            ?: return Completable.error(IllegalStateException("Location longitude is null"))

        return searchUseCase.saveGlobalRecentSearchItem(item, latitude, longitude)
    }

    /**
     * Only stored. It takes effect on the next request or coordinate lookup.
     */
    override fun setArea(area: Area?) {
        this.area = area
    }

    /**
     * The caller's value passes through mapVerticalForRequest before it is stored.
     */
    override fun setVertical(vertical: String?) {
        this.vertical = mapVerticalForRequest(vertical)
    }

    /**
     * Lets the presenter restore a tab's earlier results, so result clicks resolve against what is
     * on screen.
     */
    override fun updateSearchResultsModel(localResults: SearchResults) {
        searchResultsModel = localResults
    }

    /**
     * A missing coordinate fails the Completable, and no delete request is made.
     */
    override fun deleteRecentItem(item: CuisineSearchItem): Completable {
        val location = cartUseCase.selectedAddress()
        val latitude = getLatitude(location) ?: return Completable.error(
            IllegalStateException("Location latitude is null")
        )
        val longitude = getLongitude(location) ?: return Completable.error(
            IllegalStateException("Location longitude is null")
        )

        return searchUseCase.deleteGlobalRecentSearchItem(item, latitude, longitude)
    }

    /**
     * Sums shop suggestions, one term list and 1. With no vertical the term list is classified
     * suggestions, otherwise terms. With no cached model the sum is 0. For example, 3 shops and 4
     * terms with a vertical set give 8.
     */
    private fun calculateAutoCompleteSuggestionsCount(): Int {
        return autoCompleteResultModel?.let { model ->
            val sectionsCount = 0
            val takeSuggestions = vertical.isNullOrEmpty()
            val termsCount = if (takeSuggestions) {
                model.classifiedSuggestions.size
            } else {
                model.terms.size
            }

            model.shops.size + termsCount + sectionsCount + 1
        } ?: 0
    }

    /**
     * The empty marker term counts as a details screen load. Any other term counts as a
     * suggestions load.
     */
    private fun trackAutoCompleteLoadedEvent(term: String, searchRequestId: String?) {
        if (term == EMPTY_SEARCH_QUERY) {
            postSearchDetailsLoadedEvent()
        } else {
            postSearchSuggestionsLoadedEvent(searchRequestId)
        }
    }

    /**
     * Vendor ids, suggestion count and search term all come from the state cached just before this
     * call.
     */
    private fun postSearchSuggestionsLoadedEvent(searchRequestId: String?) {
        eventBus.post(
            AutocompleteEvent(
                getVendorsIds(),
                getVerticalType(),
                calculateAutoCompleteSuggestionsCount(),
                searchTerm,
                getScreenType(),
                searchRequestId,
                null,
                null
            )
        )
    }

    /**
     * The vertical picks the screen name, page type and category. The cuisine count covers all
     * sections, and both counts are 0 when no result is cached.
     */
    private fun postSearchDetailsLoadedEvent() {
        val (screenName, pageType, category) = when (vertical) {
            "supermarket" -> Triple(
                "supermarkets",
                "supermarket",
                "supermarket"
            )

            "food" -> Triple(
                "shop_list",
                "restaurants",
                "restaurants"
            )

            "non_food" -> Triple(
                "shops",
                "shops",
                "shops"
            )

            // With no vertical the event reports the launcher search with no category.
            null -> Triple(
                "discovery",
                "launcher_search",
                null
            )

            else -> Triple(
                "shop_list",
                "shops",
                "shops"
            )
        }

        // The two nulls are positional arguments of SuggestionsShopEvent.
        eventBus.post(
            SuggestionsShopEvent(
                screenName,
                pageType,
                category,
                null,
                null,
                autoCompleteResultModel?.sections?.flatMap { it.cuisines }?.size
                    ?: 0,
                autoCompleteResultModel?.recent?.size ?: 0
            )
        )
    }

    /**
     * Posts one ShopListItemEvent per promoted shop. Other shops are not tracked here.
     */
    private fun handleTrackingForResults(searchResults: SearchResults) {
        searchResults.shops
            .forEachIndexed { index, item ->
                val shopSearchResultItem = item as ShopSearchResultItem
                val shop = shopSearchResultItem.shop
                // The index passed on is the shop's 0-based position in the full shop list,
                // counting unpromoted shops too.
                if (shop.isPromoted) {
                    eventBus.post(
                        ShopListItemEvent(
                            shop.id,
                            shop.title,
                            index,
                            searchResults.searchRequestId,
                            shop.globalTrackingToken,
                            shop.deliveryCost.amount,
                            shop.minimumOrder,
                            shop.timeEstimation,
                            getScreenType()
                        )
                    )
                }
            }
    }

    /**
     * A null vertical gives null, and any unlisted vertical counts as shops.
     */
    private fun getVerticalType(): String? {
        return when (vertical) {
            "supermarket" -> "supermarket"
            "food" -> "restaurants"
            null -> null
            else -> "shops"
        }
    }

    /**
     * A null vertical maps to the all-results screen type.
     */
    private fun getScreenType() = when (vertical) {
        "supermarket" -> "search_result_supermarkets"
        "food" -> "search_result_food"
        null -> "search_result_all"
        else -> "search_result_shops"
    }

    /**
     * Compares against the stored vertical, which is already mapped.
     */
    private fun isSupermarketVertical(): Boolean {
        return vertical == VerticalType.SUPERMARKET.value
    }

    /**
     * "non_food" maps to the supermarket value when AppUtils.isFoodyFlavor() is true and to the
     * shop value otherwise. Unknown values pass through unchanged, and null stays null.
     */
    private fun mapVerticalForRequest(vertical: String?): String? = when (vertical) {
        "food" -> VerticalType.FOOD.value
        "agora" -> VerticalType.SHOP.value
        "supermarket" -> VerticalType.SUPERMARKET.value
        "non_food" ->
            if (AppUtils.isFoodyFlavor()) VerticalType.SUPERMARKET.value
            else VerticalType.SHOP.value

        else -> vertical
    }

    /**
     * A null address, or an address without latitude, falls back to the area. When both are
     * missing the result is null and callers return an error.
     */
    private fun getLatitude(location: Address?): Double? {
        return location?.latitude ?: area?.latitude
    }

    /**
     * Uses the same fallback as getLatitude. The two coordinates are resolved separately, so they
     * can come from different sources.
     */
    private fun getLongitude(location: Address?): Double? {
        return location?.longitude ?: area?.longitude
    }

    /**
     * Searches shops, items, offers and section cuisines, in that order.
     */
    private fun findSearchResult(
        searchResults: SearchResults,
        uuid: String
    ): SearchResultItem? {
        val searchResultItems: MutableList<SearchResultItem> = mutableListOf()

        searchResultItems.addAll(searchResults.shops)

        searchResultItems.addAll(searchResults.items)

        searchResultItems.addAll(searchResults.offers)

        searchResults.sections.let { sections ->
            val allCuisines = sections.flatMap { section -> section.cuisines }
            searchResultItems.addAll(allCuisines)
        }

        // The first match wins.
        return searchResultItems.firstOrNull { it.uuid == uuid }
    }
}
