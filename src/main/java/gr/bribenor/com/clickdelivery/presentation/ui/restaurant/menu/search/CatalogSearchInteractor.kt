/*
 * Backs the in-shop search screen with data from the shop that the cart use case is currently
 * viewing, and posts analytics events to the default EventBus. A search term that matches a
 * category name is served from the catalog. Any other term goes to the shop search endpoint,
 * zipped with recording the term as a recent search. Loaders write lastQuery, searchRequestId and
 * autocompleteRequestId, and the event posters read them, so an event posted after a load carries
 * that load's term and request id. A load must therefore run before its events are posted. The
 * address-emptiness check is cached in emptyAddresses after its first result.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search

import app.action.CommandsContextWrapper
import app.cart3.CategoryModel
import app.cart3.RestaurantDataCache
import app.cart3.ShopViewType
import resource.Resource
import app.search.model.AutocompleteResult
import app.search.model.CartItem
import app.search.model.SearchResult
import app.shop.ShopOptions
import com.bribenor.domain.cache.CacheStore
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.SearchUseCase
import com.bribenor.domain.usecase.address.AddressUseCase
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantAvailabilityState
import gr.bribenor.com.clickdelivery.tracker.AutocompleteEvent
import gr.bribenor.com.clickdelivery.tracker.SearchClickEvent
import gr.bribenor.com.clickdelivery.tracker.SearchErrorEvent
import gr.bribenor.com.clickdelivery.tracker.SearchEvent
import gr.bribenor.com.clickdelivery.tracker.SearchMatchEvent
import gr.bribenor.com.clickdelivery.tracker.SearchResultEvent
import gr.bribenor.com.clickdelivery.tracker.ShopCategoryEvent
import gr.bribenor.com.clickdelivery.tracker.ShopEventData
import gr.bribenor.com.clickdelivery.tracker.SuggestionsShopEvent
import gr.bribenor.com.clickdelivery.utils.extensions.hasOffers
import gr.bribenor.com.clickdelivery.utils.extensions.normalizeForFiltering
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import ui.component.LabelTextComponent
import org.greenrobot.eventbus.EventBus
import offer.Offer
import product.Product

class CatalogSearchInteractor(
    private val cartUseCase: CartUseCase,
    private val shopUseCase: ShopUseCase,
    private val addressUseCase: AddressUseCase,
    private val searchUseCase: SearchUseCase
) : SearchInteractor {
    /**
     * Request id of the last free-text search. A category-served term resets it to null, so later
     * SearchResultEvents carry no id.
     */
    private var searchRequestId: String? = null
    /**
     * Term of the most recent load, read by the event posters and used as the default query of
     * postSearchResultsLoadedEvent.
     */
    private var lastQuery = ""
    /**
     * Null means not yet resolved. It is set only when the address lookup completes, including the
     * false fallback on error.
     */
    private var emptyAddresses: Boolean? = null
    /**
     * Overwritten on every autocomplete response, and set to null when the response has no data.
     */
    private var autocompleteRequestId: String? = null

    override fun hasOffers(): Boolean {
        // Returns false when no shop is being viewed.
        return cartUseCase.viewingShop?.hasOffers() == true
    }

    /**
     * Without a viewed shop nothing is removed, and the result is a Single of false.
     */
    override fun removeRecentSearch(termToDelete: String) = getViewingShopId()?.let {
        searchUseCase.removeRecentTermSearch(it, termToDelete)
    } ?: Single.just(false)

    override fun getViewingShopId() = cartUseCase.viewingShop?.info?.id
    override fun hasAutocomplete() = cartUseCase.viewingShop?.info?.supportsSearchSuggestions == true
    override fun getProducts() = cartUseCase.getCartProducts()
    override fun getOffers() = cartUseCase.getCartOffers()
    override fun getSearchRequestId() = searchRequestId
    override fun observeCartValidation() = cartUseCase.observeCartValidation()
    override fun validateCart() {
        cartUseCase.validateCart(shouldCheckForPiniata = true)
    }

    override fun getCategories(): List<CategoryModel> {
        // Showing the category list clears the query, so events posted afterwards report an empty
        // term.
        lastQuery = ""
        return cartUseCase.viewingShop?.catalog?.getFlattenedCategories(cartUseCase.offersAreDisabled()) ?: emptyList()
    }

    override fun loadAutocompleteResults(term: String): Single<Resource<AutocompleteResult>> {
        lastQuery = term
        // With no viewed shop, returns an error resource without calling the backend.
        val shopId = cartUseCase.viewingShop?.info?.id ?: return Single.just(Resource.Error("error_empty_data"))
        return shopUseCase.loadAutocompleteResults(term, shopId).map {
            val autocompleteResult = it.data
            autocompleteRequestId = autocompleteResult?.requestId
            // Empty or missing results post a search error event with the request id; otherwise an
            // autocomplete event with the result count is posted. Either way the resource passes
            // through unchanged.
            if (autocompleteResult?.results.isNullOrEmpty()) {
                postSearchErrorEvent(requestId = autocompleteResult?.requestId)
            } else {
                postAutocompleteResultsLoadedEvent(term, autocompleteResult!!.results!!.size)
            }
            it
        }
    }

    override fun getRecentSearches(): Single<List<String>> {
        return getViewingShopId()?.let {
            searchUseCase.getVendorRecentSearchTerms(it)
        } ?: Single.just(emptyList())
    }

    override fun loadSearchResults(term: String, isRecentSearch: Boolean): Single<Resource<SearchResult>> {
        lastQuery = term

        // If the normalized term equals a category's normalized name, results come from that
        // category. No search request is made and the term is not stored as a recent search.
        searchTermAsCategory(term)?.run {
            return loadSearchResultsForCategory(code)
        }

        val shopId = cartUseCase.viewingShop?.info?.id ?: return Single.just(Resource.Error("error_empty_data"))
        // Zipping means the search and the recent-search write must both succeed for the Single to
        // emit. If either fails, the whole call fails. ResultsZipper then keeps only the search
        // resource.
        @Suppress("UNCHECKED_CAST")
        return shopUseCase.loadSearchResults(term, shopId).map { it as Resource<SearchResult> }
            .zipWith(addOrUpdateRecentSearches(shopId, term), ResultsZipper)
            .map {
                val searchResult = it.data
                // Stored even when items are empty, so later events still refer to this request.
                searchRequestId = searchResult?.requestId
                if (searchResult?.items.isNullOrEmpty()) {
                    postSearchErrorEvent(requestId = searchResult?.requestId)
                } else {
                    // Marks whether the term came from a tapped recent search or from manual
                    // entry.
                    val eventOrigin = if (isRecentSearch) EVENT_STORE_FRONT_RECENT_SEARCHES else EVENT_STORE_FRONT_MANUAL
                    postSearchResultsLoadedEvent(searchResult?.items!!, eventOrigin, requestId = searchResult.requestId)
                }
                it
            }
    }

    override fun getBottomViewModel(isLoading: Boolean): Single<RestaurantAvailabilityState> {
        // Resolves whether the user has no saved addresses first, then builds the bottom panel
        // state from it.
        return getEmptyAddressesObservable().flatMap { emptyAddresses ->
            shopUseCase.getShopBottomPanelDataMapModel(isLoading, emptyAddresses, false, null)
        }
    }

    override fun getReorderComponents(): Single<Resource<*>> {
        // When cart() is null, an error resource is emitted instead.
        return cartUseCase.cart()
            ?.flatMap { searchUseCase.getReorderComponents(it) }
            ?: Single.just<Resource<*>>(Resource.Error<Nothing>("error_empty_data"))
    }

    override fun updateCartProduct(productItem: Product, quantity: Int) {
        cartUseCase.updateCartProduct(productItem, quantity, "quick_add")
    }

    override fun getSmallOrderFee() = cartUseCase.getSmallOrderFee()

    override fun observeOnViewingShop(): Flowable<RestaurantDataCache> {
        return cartUseCase.observeOnViewingShop()
    }

    override fun refreshShop(shopOptions: ShopOptions): Single<Unit> {
        // The refreshed shop replaces viewingShop as a side effect of the map, so every getter
        // here and observers of the viewing shop see it. The Single itself emits Unit.
        return shopUseCase.getShop(shopOptions, true).map { profile ->
            cartUseCase.viewingShop = profile.shop
        }
    }

    override fun isGroceries(): Boolean {
        // Only the GRID view type counts as groceries. A missing shop, info or view gives false.
        val type = cartUseCase.viewingShop?.takeIf { it.info != null && it.info!!.view != null }?.info?.view?.type
        return type == ShopViewType.GRID
    }

    override fun saveIndexToCache(index: Int) {
        // Writes to the global CacheStore under TRACKING_PRODUCT_INDEX, overwriting any earlier
        // index.
        CacheStore.set(CacheStore.CacheKey.TRACKING_PRODUCT_INDEX, index)
    }

    override fun getDeliveryCostTiersCommand(deliveryCostTiersId: String?): Single<CommandsContextWrapper> {
        return shopUseCase.getDeliveryTiersCostCommand(deliveryCostTiersId)
    }

    private fun addOrUpdateRecentSearches(shopId: Long, term: String): Single<Boolean> {
        // Recent terms are recorded only for shops that support search suggestions. Otherwise a
        // Single of false is returned so the zip in loadSearchResults still emits.
        if (hasAutocomplete()) {
            return searchUseCase.addOrUpdateRecentSearches(shopId, term)
        }
        return Single.just(false)
    }

    private fun getEmptyAddressesObservable(): Single<Boolean> {
        // A selected address answers false directly, without reading or updating the cached value.
        if (cartUseCase.selectedAddress() != null) {
            return Single.just(false)
        }
        // A cached answer skips the address request.
        emptyAddresses?.let {
            return Single.just(it)
        }
        // Errors become false, and doOnSuccess runs after onErrorReturn, so that false is cached
        // too and the lookup is not retried.
        return addressUseCase.getAddressList(null)
            .map { it.isEmpty() }
            .onErrorReturn { false }
            .doOnSuccess {
                emptyAddresses = it
            }

    }

    private fun loadSearchResultsForCategory(categoryCode: String): Single<Resource<SearchResult>> {
        // Category results have no search request, so any earlier id is cleared here.
        searchRequestId = null
        return shopUseCase.getCategoryModel(categoryCode).flatMap {
            // A category model with no products or offers loaded has its items fetched from the
            // catalog and is mapped by SearchResultPairMapper.
            if (it.products.isEmpty() && it.offers.isEmpty()) {
                shopUseCase.getCatalogItems(it.code, cartUseCase.viewingShop?.hasOffers() == true)
                    .map(SearchResultPairMapper)
            } else {
                val searchResult = SearchResult(
                    emptyList(),
                    ArrayList<CartItem>().apply {
                        addAll(it.offers.filter { offer -> offer.isAvailable == true })
                        addAll(it.products.filter { product -> product.isInShortage == false })
                        addAll(it.offers.filter { offer -> offer.isAvailable == false })
                        addAll(it.products.filter { product -> product.isInShortage == true })
                    },
                    emptyList(),
                    it.consent?.let { consent -> listOf(consent) })

                Single.just(Resource.Success(searchResult))
            }
        }
    }

    private fun getViewingShopName() = cartUseCase.viewingShop?.info?.title

    private fun searchTermAsCategory(term: String): CategoryModel? {
        // Uses the same flattened list as getCategories. When two names normalize alike, the first
        // one in the list wins.
        val categories = cartUseCase.viewingShop?.catalog?.getFlattenedCategories(cartUseCase.offersAreDisabled()) ?: emptyList()
        val normalizedTerm = term.normalizeForFiltering()
        return categories.firstOrNull {
            it.name.normalizeForFiltering() == normalizedTerm
        }
    }

    override fun postCategorySelectedEvents(category: CategoryModel, position: Int) {
        postCategoriesExploreClickedEvent(category.name, position)
        // The category name is sent as the query in place of lastQuery, with no request id.
        postSearchResultsLoadedEvent(category.items, EVENT_STORE_FRONT_CATEGORY, category.name)
    }

    override fun postSuggestionSelectedEvent(suggestion: String, position: Int) {
        // Pairs the chosen suggestion with the partial term typed so far and the autocomplete
        // request id. Nothing is posted without shop info.
        cartUseCase.viewingShop?.info?.let { info ->
            EventBus.getDefault().post(
                SearchMatchEvent(
                    null,
                    info.vertical,
                    lastQuery,
                    suggestion,
                    "shop_details_search",
                    null,
                    position,
                    autocompleteRequestId,
                    info.id,
                    info.title,
                )
            )
        }
    }

    override fun postRecentTermClickedEvent(deleteOrSelect: String?, storedTerm: String?, position: Int?, screenType: String) {
        EventBus.getDefault().post(
            SearchClickEvent(
                "",
                screenType,
                "recentSuggestions",
                deleteOrSelect,
                if (deleteOrSelect == "delete") storedTerm else null,
                if (deleteOrSelect == "delete") position else null,
                getViewingShopId(),
                getViewingShopName()
            )
        )
    }

    override fun postProductChoiceOpenedEvent(product: Product?, offer: Offer?, eventOrigin: String) {
        cartUseCase.viewingShop?.info?.let { info ->
            val productName: String
            val productId: String
            val valueUsd: Double
            if (product != null) {
                productName = product.name
                // A product without a tracking id is reported with an empty id.
                productId = product.trackingProductId ?: ""
                valueUsd = product.price
            } else {
                // With neither a product nor an offer, nothing is posted.
                if (offer == null) return@let
                productName = offer.title
                productId = offer.id.toString()
                valueUsd = offer.price
            }
            EventBus.getDefault().post(
                SearchResultEvent(
                    null,
                    lastQuery,
                    eventOrigin,
                    info.vertical,
                    valueUsd,
                    productName,
                    productId,
                    info.id,
                    info.title,
                    searchRequestId
                )
            )
        }
    }

    override fun postSearchDetailsLoadedEvent(position: Int?) {
        // Posts two events per call: a shop view event and a suggestions event carrying the
        // position.
        cartUseCase.viewingShop?.info?.let { info ->
            EventBus.getDefault().post(
                ShopEventData(
                    "shop_details_search",
                    info.id,
                    "storefront",
                    info.vertical,
                    info.title
                )
            )
            EventBus.getDefault().post(
                SuggestionsShopEvent(
                    "shop_details_search",
                    "storefront",
                    info.vertical,
                    info.id,
                    info.title,
                    null,
                    position
                )
            )
        }
    }

    private fun postAutocompleteResultsLoadedEvent(term: String, itemsSize: Int) {
        cartUseCase.viewingShop?.info?.let { info ->
            EventBus.getDefault().post(
                AutocompleteEvent(
                    null,
                    info.vertical,
                    itemsSize,
                    term,
                    "shop_details_search",
                    autocompleteRequestId,
                    info.id,
                    info.title
                )
            )
        }
    }

    private fun postSearchResultsLoadedEvent(products: List<CartItem>, eventOrigin: String, query: String? = lastQuery, requestId: String? = null) {
        cartUseCase.viewingShop?.info?.let { info ->
            val productsNames = products.mapNotNull {
                when (it) {
                    is Offer -> it.id.toString()
                    is Product -> it.trackingProductId
                    else -> null
                }
            }.joinToString(separator = ", ")

            // Keeps at most the first five ids. For ids a,b,c,d,e,f,g, productsNames is all seven
            // joined and productsNamesLimit is "a, b, c, d, e". An empty list gives an empty
            // string for both.
            val productsNamesLimit = productsNames.split(", ").take(5).joinToString(", ")
            EventBus.getDefault().post(
                SearchEvent(
                    "shop_details_search",
                    query,
                    info.vertical,
                    eventOrigin,
                    products.size,
                    info.id,
                    info.title,
                    productsNames,
                    productsNamesLimit,
                    requestId
                )
            )
        }
    }

    private fun postCategoriesExploreClickedEvent(categoryName: String, categoryPosition: Int) {
        cartUseCase.viewingShop?.info?.let { info ->
            EventBus.getDefault().post(
                ShopCategoryEvent(
                    "shop_details_search",
                    info.title,
                    info.vertical,
                    info.id,
                    categoryPosition,
                    categoryName,
                    info.shopState,
                    CATEGORY_SEARCH_NAV_MANUAL
                )
            )
        }
    }


    private fun postSearchErrorEvent(name: String? = null, requestId: String? = null) {
        // Reports lastQuery as the failing term; nothing is posted without shop info.
        cartUseCase.viewingShop?.info?.let { info ->
            EventBus.getDefault().post(
                SearchErrorEvent(
                    "shop_details",
                    lastQuery,
                    "No result",
                    info.id,
                    info.title,
                    info.vertical,
                    name,
                    requestId
                )
            )
        }
    }

    // Stores the recent search alongside; only the search results are passed on.
    private object ResultsZipper : BiFunction<Resource<SearchResult>, Boolean, Resource<SearchResult>> {
        /**
         * The recent-search flag is ignored, so the search resource alone continues downstream.
         */
        override fun apply(results: Resource<SearchResult>, isAdded: Boolean) = results
    }

    /**
     * Keeps only the CartItem entries of the first element. The second element is used as consent
     * only when it is a LabelTextComponent, otherwise it becomes null.
     */
    private object SearchResultPairMapper : io.reactivex.rxjava3.functions.Function<Pair<List<*>, Any?>, Resource<SearchResult>> {
        override fun apply(it: Pair<List<*>, Any?>): Resource<SearchResult> {
            return Resource.Success(
                SearchResult(
                    emptyList(),
                    it.first.filterIsInstance<CartItem>(),
                    emptyList(),
                    (it.second as? LabelTextComponent)?.let { consent -> listOf(consent) }
                )
            )
        }
    }

    companion object {
        /**
         * These navigation labels are public, unlike the storefront origins below.
         * CATEGORY_SEARCH_NAV_MANUAL is the one sent with category events here.
         */
        const val CATEGORY_SEARCH_NAV_MANUAL = "categorySearchNav_manual"
        const val CATEGORY_SEARCH_NAV_RECENT_SEARCHES = "categorySearchNav_recent_searches"
        /**
         * Origin labels passed into SearchEvent to tell manual, category and recent-search result
         * loads apart.
         */
        private const val EVENT_STORE_FRONT_MANUAL = "storefront_manual"
        private const val EVENT_STORE_FRONT_CATEGORY = "storefront_category"
        private const val EVENT_STORE_FRONT_RECENT_SEARCHES = "storefront_recent_searches"
    }
}
