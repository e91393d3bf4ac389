/*
 * Drives the search screen. It runs a debounced autocomplete while the user types and a full
 * search when a term is submitted or an entry chosen, and it caches results per tab so that
 * switching tabs can reuse them. Every autocomplete or search request first clears
 * compositeDisposable, which disposes whatever was still running. Only the latest request then
 * reaches the view. Domain results from the interactor become view models, and getAdapterEntries
 * turns them into adapter rows that nest each shop's offers and products under it. Tracking events
 * go to EventBus.getDefault(), with an origin and position recorded by setupEventTracking.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search

import resource.Resource
import domain3.CuisineSearchItem
import domain3.CuisineSearchNavigationAction
import domain3.DomainCuisineAutoCompleteItem
import domain3.ItemSearchNavigationAction
import domain3.NavigationAction
import domain3.OfferSearchNavigationAction
import domain3.SearchResults
import domain3.ShopAutoCompleteItem
import domain3.ShopSearchNavigationAction
import domain3.TermAutoCompleteItem
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import gr.bribenor.com.clickdelivery.presentation.ui.search.autoComplete.AutoCompleteCategory
import gr.bribenor.com.clickdelivery.presentation.ui.search.autoComplete.AutoCompleteItem
import gr.bribenor.com.clickdelivery.presentation.ui.search.autoComplete.CollapsedAutoCompleteEntry
import gr.bribenor.com.clickdelivery.presentation.ui.search.autoComplete.CuisineAutoCompleteEntry
import gr.bribenor.com.clickdelivery.presentation.ui.search.autoComplete.HeaderAutoCompleteEntry
import gr.bribenor.com.clickdelivery.presentation.ui.search.autoComplete.ItemAutoCompleteEntry
import gr.bribenor.com.clickdelivery.presentation.ui.search.autoComplete.SearchAutoCompleteEntry
import gr.bribenor.com.clickdelivery.presentation.ui.search.results.CrdSearchResultItem
import gr.bribenor.com.clickdelivery.presentation.ui.search.results.SearchResultItem
import gr.bribenor.com.clickdelivery.presentation.ui.search.results.ViewItemSearchResultItem
import gr.bribenor.com.clickdelivery.presentation.ui.search.results.ViewNestedItemsSearchResultItem
import gr.bribenor.com.clickdelivery.presentation.ui.search.results.ViewOfferSearchResultItem
import gr.bribenor.com.clickdelivery.presentation.ui.search.results.ViewSearchResults
import gr.bribenor.com.clickdelivery.presentation.ui.search.results.ViewShopSearchResultItem
import gr.bribenor.com.clickdelivery.presentation.views.ShopItemView
import gr.bribenor.com.clickdelivery.tracker.NavigationEvent
import gr.bribenor.com.clickdelivery.tracker.SearchClickEvent
import gr.bribenor.com.clickdelivery.tracker.VendorListEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import address.Area
import logging.Logger
import app.search.mapper.toViewModel

class SearchPresenterImpl(interactor: SearchInteractor) :
    BasePresenterImpl<SearchView, SearchInteractor>(interactor), SearchPresenter {

    /**
     * Keyed by the tab active when the results arrived, which may be null. Cleared when a new term
     * is submitted or an autocomplete entry chosen, so other tabs fetch again.
     */
    private val searchResultsPerTab = hashMapOf<SearchTab?, SearchResults>()

    /**
     * View model of the last results shown. postTrackingLoadedEvent reads this field, not its
     * argument.
     */
    private var searchResults: ViewSearchResults? = null

    private var tabInfo: SearchTab? = null

    /**
     * Set by init. The next onSearchTerm call is ignored once and the flag is reset.
     */
    private var restoreSession = false

    /**
     * Last searched term. It lets a tab switch or a restoring init repeat the search.
     */
    private var cachedSearchTerm: String? = null

    /**
     * Vertical type that came with the last term. It is passed on when a recent term is saved.
     */
    private var cachedSearchVerticalTypeForTerm: String? = null

    /**
     * Origin of the last search, passed to navigation and vendor-list events.
     */
    private var eventOrigin: String? = null

    /**
     * Position of the chosen entry. A null value is reported as -1.
     */
    private var searchPosition: Int? = null

    override fun onSearchTerm(term: String) {
        if (restoreSession) {
            restoreSession = false
            return
        }

        // Blank input is sent as the empty marker, so the interactor loads recent searches.
        val query = when {
            term.isBlank() -> EMPTY_SEARCH_QUERY
            else -> term
        }

        // Measured on the raw term, with strict comparison against 2. "piz" reaches it and "pi"
        // does not.
        val reachedAutocompleteThreshold = term.length > AUTOCOMPLETE_THRESHOLD
        // Disposes the previous timer, so each keystroke restarts the wait and only the last term
        // fetches. This also cancels a running search.
        compositeDisposable.clear()
        // Debounce typing before fetching the autocomplete results
        Single.timer(DEBOUNCE_TIME_MS, TimeUnit.MILLISECONDS)
            .flatMap { interactor.fetchAutoComplete(query) }
            .map { autoCompleteResultResource ->
                val decideActionBasedOnVertical =
                    interactor.decideActionBasedOnVertical(tabInfo?.vertical.isNullOrEmpty())
                (autoCompleteResultResource as? Resource.Success)?.data?.let {
                    // Only successful data is mapped. Any other Resource gives an empty list.
                    it.toViewModel(term, decideActionBasedOnVertical)
                } ?: emptyList()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showAutoCompleteLoading() }
            .subscribeBy(
                onError = {
                    Logger.e(it)
                    view?.showAutoComplete(
                        emptyList(),
                        interactor.hasAutoCompleteResults(),
                        term,
                        reachedAutocompleteThreshold,
                        null
                    )
                },
                onSuccess = {
                    view?.showAutoComplete(
                        it,
                        interactor.hasAutoCompleteResults(),
                        term,
                        reachedAutocompleteThreshold,
                        it.firstOrNull()?.searchRequestId
                    )
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * The per-tab cache is emptied first, so results for an older term are never reused by a tab
     * switch.
     */
    override fun onSearchWithTerm(
        term: String,
        verticalType: String?,
    ) {
        searchResultsPerTab.clear()
        searchAndShowResults(term, verticalType)
    }

    override fun onTabClicked(clickedTabInfo: SearchTab) {
        // Clicking the active tab does nothing, including no tracking.
        if (tabInfo == clickedTabInfo)
            return
        tabInfo = clickedTabInfo
        view?.updateSelectedTab(clickedTabInfo)
        postSearchNavigationClickedEvent()
        // Set before any fetch, so the repeated search uses this tab's vertical.
        interactor.vertical = clickedTabInfo.vertical
        if (searchResultsPerTab.contains(clickedTabInfo)) {
            // Cancels running requests before showing cached results, so a late response cannot
            // overwrite them.
            compositeDisposable.clear()
            // Reuse the results already fetched for this tab
            val searchResults = searchResultsPerTab[clickedTabInfo]
            searchResults?.let {
                interactor.updateSearchResultsModel(searchResults)
                this.searchResults = searchResults.toViewModel()
                showResults(this.searchResults ?: searchResults.toViewModel())
            }
        } else {
            // Repeats the last term for this tab. Nothing happens when no term has been searched
            // yet.
            cachedSearchTerm?.let { searchAndShowResults(it, cachedSearchVerticalTypeForTerm) }
        }
    }

    /**
     * The result's refUuid is looked up in the interactor's cached search results. No match does
     * nothing.
     */
    override fun onSearchResultItemClicked(item: SearchResultItem?) {
        when (val searchNavAction: NavigationAction? =
            interactor.getSearchNavigationAction(item?.refUuid)) {
            is ItemSearchNavigationAction -> view?.goToItemDetails(
                searchNavAction,
                eventOrigin,
                tabInfo?.verticalType,
                tabInfo?.screenType
            )
            is OfferSearchNavigationAction -> view?.goToOfferDetails(
                searchNavAction,
                eventOrigin,
                tabInfo?.verticalType,
                tabInfo?.screenType
            )
            is ShopSearchNavigationAction -> view?.goToShopDetails(
                searchNavAction,
                eventOrigin,
                tabInfo?.screenType
            )
            is CuisineSearchNavigationAction -> {
                // A cuisine result writes its term into the field and searches it, with cuisine
                // recorded as the origin.
                view?.updateSearchTerm(searchNavAction.searchTerm)
                searchAndShowResults(
                    searchNavAction.searchTerm,
                    category = AutoCompleteCategory.CUISINE,
                    position = item?.position
                )
            }
            null -> Unit
        }
    }

    /**
     * Clears the per-tab cache first, because every branch that searches starts a new term.
     */
    override fun onAutoCompleteItemSelected(item: AutoCompleteItem?) {
        searchResultsPerTab.clear()
        when (item) {
            is HeaderAutoCompleteEntry -> Unit
            is ItemAutoCompleteEntry -> {
                // Map the selected entry to its domain model, which is either a
                // ShopAutoCompleteItem or a TermAutoCompleteItem

                val domainAutoCompleteItemModel: CuisineSearchItem? =
                    getDomainAutoCompleteItem(item.refUuid)

                when (domainAutoCompleteItemModel) {
                    is ShopAutoCompleteItem -> {
                        // The shop is saved as a recent search, then recent searches reload to
                        // refresh the list. Errors are only logged.
                        interactor.saveRecentSearchItem(domainAutoCompleteItemModel)
                            .andThen(interactor.currentAutoCompleteResults)
                            .map { autoCompleteResultModelResource ->
                                val decideActionBasedOnVertical =
                                    interactor.decideActionBasedOnVertical(tabInfo?.vertical.isNullOrEmpty())
                                (autoCompleteResultModelResource as? Resource.Success)?.data?.let {
                                    it.toViewModel("", decideActionBasedOnVertical)
                                } ?: emptyList()
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeBy(
                                onError = SaveShopSearchErrorLogger(domainAutoCompleteItemModel),
                                onSuccess = { autoCompleteResults ->
                                    view?.updateRecentSearchesView(autoCompleteResults)
                                }
                            )
                            .addTo(compositeDisposable)
                        // Navigation runs at once, without waiting for the save.
                        goToShopDetails(domainAutoCompleteItemModel.shop.id)
                    }
                    is TermAutoCompleteItem -> {
                        // Passes whether the term has a vertical type.
                        val shouldUpdateActionBarOption = interactor.decideActionBasedOnVertical(
                            !domainAutoCompleteItemModel.verticalType.isNullOrEmpty()
                        )
                        // With the flag on, the tab follows the term's vertical. Otherwise a
                        // recent term under the flag switches to the All tab.
                        if (shouldUpdateActionBarOption) {
                            setUpSelectedSearchTabAfterTermClick(domainAutoCompleteItemModel.verticalType)
                        } else if (interactor.isAutoCompleteItemRecentTerm(domainAutoCompleteItemModel.uuid) == true) {
                            setUpSelectedSearchTabAfterTermClick(null)
                        }
                        view?.updateSearchTerm(domainAutoCompleteItemModel.value)
                        searchAndShowResults(
                            domainAutoCompleteItemModel.value,
                            domainAutoCompleteItemModel.verticalType,
                            item.category,
                            item.position
                        )
                    }
                    else -> Unit
                }
            }
            is CuisineAutoCompleteEntry -> {
                // Only a DomainCuisineAutoCompleteItem leads to a search. Any other match is
                // ignored.
                val autoCompleteItemModel: DomainCuisineAutoCompleteItem? =
                    when (val cuisineSearchItemModel: CuisineSearchItem? =
                        getDomainAutoCompleteItem(item.refUuid)) {
                        is DomainCuisineAutoCompleteItem -> {
                            cuisineSearchItemModel
                        }
                        else -> null
                    }
                autoCompleteItemModel?.let {
                    view?.updateSearchTerm(it.terms)
                    searchAndShowResults(
                        it.terms,
                        category = item.category,
                        position = item.position
                    )
                }
            }
            is SearchAutoCompleteEntry -> {
                // The entry carries its own term, so no domain lookup is needed.
                view?.updateSearchTerm(item.searchTerm)
                searchAndShowResults(
                    item.searchTerm,
                    category = item.category,
                    position = item.position
                )
            }
            is CollapsedAutoCompleteEntry -> {
                // Expanding only tracks and shows the hidden entries. No search runs.
                postRecentSearchItemClickedEvent(action = EXPAND_ACTION)
                view?.expandLatestSearchTermsList(item.hiddenSearchAutoCompleteEntries)
            }
            else -> Unit
        }
    }

    override fun getDomainAutoCompleteItem(uuid: String?): CuisineSearchItem? {
        return interactor.findAutoCompleteItem(uuid)
    }

    override fun getVertical(): String? {
        return interactor.vertical
    }

    /**
     * Only item entries can be deleted. Tracking is posted after the delete completes, and
     * failures are only logged.
     */
    override fun deleteRecentItem(item: AutoCompleteItem) {
        if (item !is ItemAutoCompleteEntry)
            return

        getDomainAutoCompleteItem(item.refUuid)?.let { domainAutoCompleteItemModel ->
            interactor.deleteRecentItem(domainAutoCompleteItemModel)
                .subscribeBy(onError = DeleteRecentItemErrorLogger, onComplete = {
                    postRecentSearchItemClickedEvent(
                        domainAutoCompleteItemModel,
                        item.position,
                        DELETE_ACTION
                    )
                })
                .addTo(compositeDisposable)
        }
    }

    /**
     * Comma-separated shop-suggestion ids, or "" when nothing is cached.
     */
    override fun getVendorsIds(): String? {
        return interactor.vendorsIds
    }

    override fun onCrdClicked() {
        interactor.postCrdClickedEvent()
        view?.showCrdBottomSheet()
    }

    /**
     * Area and vertical reach the interactor first, because tab selection reads the interactor's
     * mapped vertical.
     */
    override fun init(vertical: String?, area: Area?, restoreSession: Boolean) {
        interactor.setArea(area)
        interactor.vertical = vertical
        setUpInitialSelectedSearchTab()
        this.restoreSession = restoreSession
        // Repeats the cached search only when this presenter already holds a term.
        if (restoreSession) {
            cachedSearchTerm?.let {
                onSearchWithTerm(it, cachedSearchVerticalTypeForTerm)
            }
        }
    }

    /**
     * Builds one row per shop. A nested row follows when the shop has offers or products, and a
     * CRD row closes the list. For example, shop A with 2 offers and shop B with none give A,
     * nested(A), B, CRD.
     */
    private fun getAdapterEntries(searchResults: ViewSearchResults): List<SearchResultItem> {
        val dataForAdapter = arrayListOf<SearchResultItem>()

        // Offers and items whose restaurantId matches no shop row are left out.
        searchResults.shops.filterIsInstance<ViewShopSearchResultItem>().forEach { shopItem ->
            val correctOffers =
                searchResults.offers.filterIsInstance<ViewOfferSearchResultItem>().filter { offer ->
                    offer.shop.restaurantId == shopItem.shop.restaurantId
                }.map { it.copy(position = shopItem.position) }
            // Nested entries take the shop's position, so clicks on them report where the shop
            // was.
            val correctItems = searchResults.items.filterIsInstance<ViewItemSearchResultItem>()
                .filter { viewItemSearchResultItem ->
                    viewItemSearchResultItem.shop.restaurantId == shopItem.shop.restaurantId
                }
                .map { it.copy(position = shopItem.position) }
            // Decides both the styling and whether a nested row is added.
            val containsOffersOrProducts = correctOffers.isNotEmpty() || correctItems.isNotEmpty()
            // The second and fourth flags are true only when no nested row follows this shop.
            val styling = ShopItemView.ShopDataModel.StylingParams(
                false,
                !containsOffersOrProducts,
                true,
                !containsOffersOrProducts
            )
            dataForAdapter.add(
                shopItem.copy(shop = shopItem.shop.copy(stylingParams = styling))
            )
            if (containsOffersOrProducts) {
                dataForAdapter.add(
                    ViewNestedItemsSearchResultItem(
                        items = correctItems,
                        offers = correctOffers,
                    )
                )
            }
        }

        // When results contain matches (shops/products) add the CRD entry,
        // otherwise show the cuisines.
        if (dataForAdapter.isEmpty()) {
            // With no shop rows, the cuisines from the results are shown instead.
            dataForAdapter.addAll(searchResults.cuisines)
        } else {
            dataForAdapter.add(CrdSearchResultItem())
        }

        return dataForAdapter
    }

    /**
     * Nothing happens when the shop is in neither the cached suggestions nor the recents.
     */
    private fun goToShopDetails(shopId: Long) {
        interactor.getShopSearchNavigationAction(shopId)
            ?.let { navigationAction ->
                view?.goToShopDetails(
                    navigationAction,
                    eventOrigin,
                    tabInfo?.screenType
                )
            }
    }

    /**
     * Default null item and position are for the expand case.
     */
    private fun postRecentSearchItemClickedEvent(
        domainAutoCompleteItemModel: CuisineSearchItem? = null, position: Int? = null,
        action: String
    ) {
        // Shop entries report their title and term entries their value. Anything else reports
        // null.
        val checkoutField = when (domainAutoCompleteItemModel) {
            is ShopAutoCompleteItem -> domainAutoCompleteItemModel.shop.title
            is TermAutoCompleteItem -> domainAutoCompleteItemModel.value
            else -> null
        }
        EventBus.getDefault().post(
            SearchClickEvent(
                tabInfo?.verticalType,
                tabInfo?.screenType,
                "recentSuggestions",
                action,
                checkoutField,
                position,
                null,
                null
            )
        )
    }

    private fun postSearchNavigationClickedEvent() {
        EventBus.getDefault()
            .post(NavigationEvent(tabInfo?.navigationOption, tabInfo?.screenType))
    }

    /**
     * Posts nothing until results have been stored.
     */
    private fun postTrackingLoadedEvent() {
        val searchResults = this.searchResults ?: return

        // Ids are joined with ", ". Shops 5 (open, promoted) and 7 (closed) give "5, 7", promoted
        // "5", one open and one closed.
        val allShopIds =
            searchResults.shops.filterIsInstance<ViewShopSearchResultItem>().joinToString {
                it.shop.restaurantId.toString()
            }

        val promotedShopIds =
            searchResults.shops.filterIsInstance<ViewShopSearchResultItem>().filter { it.shop.isPromoted }
                .joinToString { it.shop.restaurantId.toString() }

        val numberOfOpenShops = searchResults.shops.filterIsInstance<ViewShopSearchResultItem>()
            .count { it.shop.isOpen }

        val numberOfClosedShops = searchResults.shops.filterIsInstance<ViewShopSearchResultItem>()
            .count { !it.shop.isOpen }

        EventBus.getDefault().post(
            VendorListEvent(
                tabInfo?.vendorListTrigger,
                eventOrigin,
                tabInfo?.screenType,
                tabInfo?.verticalType,
                searchResults.searchTerm,
                searchPosition ?: -1,
                numberOfOpenShops,
                numberOfClosedShops,
                allShopIds,
                promotedShopIds,
                searchResults.searchRequestId,
            )
        )
    }

    /**
     * Skips blank terms. Called only after a successful search, so failed searches are not saved.
     */
    private fun saveRecentSearchItem(term: String, verticalTerm: String?) {
        if (term.isBlank())
            return

        interactor.saveRecentSearchItem(
            TermAutoCompleteItem(
                value = term,
                verticalType = verticalTerm
            )
        )
            .subscribeBy(onError = SaveSearchErrorLogger)
            .addTo(compositeDisposable)
    }

    /**
     * Every full search goes through here. It records the term for reuse, cancels running work,
     * fetches and shows the results.
     */
    private fun searchAndShowResults(
        cachedSearchTerm: String,
        cachedSearchVerticalTypeForTerm: String? = null,
        category: AutoCompleteCategory? = null,
        position: Int? = null
    ) {
        this.cachedSearchTerm = cachedSearchTerm
        this.cachedSearchVerticalTypeForTerm = cachedSearchVerticalTypeForTerm
        // Cancels a pending autocomplete as well, so its late suggestions cannot appear over the
        // results.
        compositeDisposable.clear()
        // SearchResultMapper turns any non-success into empty SearchResults. Such results reach
        // onSuccess, so they are cached for the tab and the term is saved.
        interactor.fetchSearchResults(cachedSearchTerm)
            .map(SearchResultMapper)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showSearchLoading() }
            .doFinally { view?.hideSearchLoading() }
            .subscribeBy(
                onError = {
                    Logger.e(it)
                    this.searchResults = SearchResults().toViewModel()
                    showResults(SearchResults().toViewModel())
                },
                onSuccess = {
                    val searchResults = it.toViewModel()
                    this.searchResults = searchResults
                    searchResultsPerTab.put(tabInfo, it)
                    setupEventTracking(category, position)
                    showResults(searchResults)
                    saveRecentSearchItem(cachedSearchTerm, cachedSearchVerticalTypeForTerm)
                },
            )
            .addTo(compositeDisposable)
    }

    /**
     * Chooses the tab from the interactor's mapped vertical: null gives All, "food" Food,
     * "supermarket" Supermarkets, and anything else Shops.
     */
    private fun setUpInitialSelectedSearchTab() {
        tabInfo = when (interactor.vertical) {
            null -> SearchTab.All
            "food" -> SearchTab.Food
            "supermarket" -> SearchTab.Supermarkets
            else -> SearchTab.Shops
        }
        view?.updateSelectedTab(tabInfo)
    }

    /**
     * "food, coffee" selects Food and "shops" selects Shops. Any other value, including null,
     * selects All.
     */
    private fun setUpSelectedSearchTabAfterTermClick(termVertical: String?) {
        tabInfo = when (termVertical) {
            FOOD_COFFEE -> SearchTab.Food
            SHOPS -> SearchTab.Shops
            "supermarket" -> SearchTab.Supermarkets
            else -> SearchTab.All
        }
        // Keeps the interactor's vertical in step with the tab before the search that follows.
        interactor.vertical = tabInfo?.vertical
        view?.updateSelectedTab(tabInfo)
    }

    private fun setupEventTracking(category: AutoCompleteCategory?, searchPosition: Int?) {
        // A null or unlisted category counts as a manual search.
        eventOrigin = when (category) {
            AutoCompleteCategory.RECENT -> RECENT_TERM
            AutoCompleteCategory.CUISINE -> CUISINE_TERM
            AutoCompleteCategory.SUGGESTION -> AUTOCOMPLETE_TERM
            AutoCompleteCategory.POPULAR -> POPULAR_TERM
            else -> AUTOCOMPLETE_MANUAL
        }
        this.searchPosition = searchPosition
    }

    /**
     * The tracking event is posted before the view gets the rows. It reads this.searchResults, so
     * callers assign that field first.
     */
    private fun showResults(searchResults: ViewSearchResults) {
        postTrackingLoadedEvent()
        view?.showSearchResult(getAdapterEntries(searchResults), tabInfo)
    }

    /**
     * Used only when saving a shop entry as a recent search.
     */
    private class SaveShopSearchErrorLogger(private val autoCompleteItemModel: CuisineSearchItem) :
        (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            // The cast holds because this logger is only built for a ShopAutoCompleteItem.
            Logger.d(
                "Failed to save recent search item for shop with ID: ${(autoCompleteItemModel as ShopAutoCompleteItem).shop.id}, " +
                        "Error: ${throwable.message}"
            )
        }
    }

    private object SaveSearchErrorLogger : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            Logger.d("Failed to save recent search: ${throwable.message}")
        }
    }

    private object DeleteRecentItemErrorLogger : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            Logger.d("Failed to delete recent item: ${throwable.message}")
        }
    }

    /**
     * Both a non-success Resource and a success without data become empty SearchResults.
     */
    private object SearchResultMapper : Function<Resource<SearchResults>, SearchResults> {
        override fun apply(searchResultResource: Resource<SearchResults>): SearchResults {
            return (searchResultResource as? Resource.Success)?.data ?: SearchResults()
        }
    }

    companion object {
        const val EXPAND_ACTION = "expand"

        private const val EMPTY_SEARCH_QUERY = "/"
        private const val RECENT_TERM = "recent_term"
        private const val CUISINE_TERM = "cuisine_term"
        private const val AUTOCOMPLETE_TERM = "autocomplete_term"
        private const val POPULAR_TERM = "popular_term"
        /**
         * Wait after the last keystroke before autocomplete fetches.
         */
        private const val DEBOUNCE_TIME_MS = 900L
        private const val AUTOCOMPLETE_MANUAL = "autocomplete_manual"
        /**
         * A term counts as reaching the threshold only when longer than this.
         */
        private const val AUTOCOMPLETE_THRESHOLD = 2

        const val SUPERMARKETS = "supermarkets"
        /**
         * Compared against a term's vertical type when choosing a tab after a term click.
         */
        const val FOOD_COFFEE = "food, coffee"
        const val RESTAURANTS = "restaurants"
        const val SHOPS = "shops"
        const val LAUNCHER_SEARCH = "launcher_search"

        const val SEARCH_RESULT_ALL = "search_result_all"
        const val SEARCH_RESULT_FOOD = "search_result_food"
        const val SEARCH_RESULT_SUPERMARKETS = "search_result_supermarkets"
        const val SEARCH_RESULT_SHOPS = "search_result_shops"

        const val DELETE_ACTION = "delete"
    }
}
