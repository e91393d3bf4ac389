/*
 * Builds the row lists for a shop's catalog search screen from interactor data: search results,
 * autocomplete suggestions, recent searches, catalog categories and reorder components.
 * loadSearchResults is the hub. A non-empty term runs a full search. Otherwise it assembles an
 * idle screen of recent searches, reorder rows and category chips. onManualTextChange,
 * categorySelected and onSuggestionSelected either call it or fetch autocomplete rows.
 * componentsDisposable tracks the one live search or autocomplete request so a newer request
 * cancels the older one. reorderComponents caches the reorder rows, and COMPONENTS_IDENTIFIER ties
 * their skeleton placeholder to the later replaceComponent swap. setup starts the cart, shop and
 * bottom-panel subscriptions.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search

import app.action.Command
import app.cart3.CartValidationState
import app.cart3.CategoryModel
import ui.component.SkeletonType
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.smallorderfee.SmallOrderFeeInfoBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.CategoryHeaderViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.CategoryViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.CollapsedTermsViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ConsentViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.GroceriesItemView
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.MenuItemView
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ProductCategoryViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.SearchSuggestionViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.SearchTermViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.toggle.LayoutType
import gr.bribenor.com.clickdelivery.presentation.ui.search.results.viewHolder.EmptyStateViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.skeleton.SkeletonView
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseEventTracker
import gr.bribenor.com.clickdelivery.utils.extensions.isQuickAddEnabled
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlin.math.min
import logging.Logger
import assets.LottieAssets
import offer.Offer
import product.Product
import app.search.model.AutocompleteResult
import app.search.model.CartItem
import app.search.model.MenuItem
import app.search.model.Priority
import app.search.model.SearchResult
import app.shop.ShopOptions
import domain.tooltip.ViewStyle

class RestaurantMenuSearchPresenter(interactor: CatalogSearchInteractor) :
    BasePresenterImpl<CatalogSearchView, SearchInteractor>(interactor), CatalogSearchPresenter {
    companion object {
        /**
         * Shared uuid of the skeleton placeholder and of both replaceComponent calls in
         * getReorderComponents, so the view can swap the placeholder in place for the fetched
         * reorder rows or for an empty list.
         */
        const val COMPONENTS_IDENTIFIER = "components_identifier"
    }

    /**
     * The latest search or autocomplete subscription. It is disposed before each new one so a slow
     * older response cannot overwrite newer rows. It is also added to compositeDisposable and
     * disposed again in detach.
     */
    private var componentsDisposable: Disposable? = null
    /**
     * One-shot flag: the search-details-loaded event is posted only the first time an idle screen
     * is shown by this presenter instance, however many times loadSearchResults runs.
     */
    private var shouldPostSearchDetailsLoadedEvent: Boolean = true

    /**
     * Stays null until getReorderComponents succeeds. While null, idle screens use
     * reorderComponentsPlaceHolder and each loadSearchResults call starts another fetch. Once set,
     * even to an empty list, it is reused and never refetched. On error it stays null, so the next
     * load retries.
     */
    private var reorderComponents: List<ComponentDataModel>? = null
    private val reorderComponentsPlaceHolder = listOf(
        SkeletonView.DataModel(
            uuid = COMPONENTS_IDENTIFIER,
            type = SkeletonType.PLACEHOLDER,
            layoutType = LayoutType.UNKNOWN,
        )
    )

    /**
     * Maps one search item to a row model, or returns null to drop it. Products and offers that
     * require consent are dropped, offers are also dropped when the shop has no offers, and any
     * other CartItem type is dropped. Groceries shops get GroceriesItemView rows carrying the
     * divider flag as isLastItem. Other shops get MenuItemView rows, where the flag is ignored.
     * Callers pass true only for the last index of each precision group, even if that item itself
     * is then dropped.
     */
    private fun catalogItemToComponentsDataModel(
        item: CartItem,
        hasOffers: Boolean,
        isQuickAddEnabled: Boolean,
        shouldSetupDividerForNextItem: Boolean = false
    ): ComponentDataModel? {
        return if (item is Product) {
            if (item.requiresConsent) {
                null
            } else {
                val data = MenuItem.ProductItem(
                    item,
                    isQuickAddEnabled
                )
                if (interactor.isGroceries()) {
                    GroceriesItemView.DataModel(
                        item = data,
                        isLastItem = shouldSetupDividerForNextItem
                    )
                } else {
                    MenuItemView.DataModel(
                        item = data
                    )
                }
            }
        } else if (item is Offer) {
            if (hasOffers) {
                if (item.requiresConsent) {
                    null
                } else {
                    val data = MenuItem.OfferItem(
                        item,
                        isQuickAddEnabled
                    )
                    if (interactor.isGroceries()) {
                        GroceriesItemView.DataModel(
                            item = data,
                            isLastItem = shouldSetupDividerForNextItem
                        )
                    } else {
                        MenuItemView.DataModel(
                            item = data
                        )
                    }
                }
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * Produces one AUTOCOMPLETE_SUGGESTION row per result in the result order, then a final row
     * for the raw typed text. For example, results "pizza" and "pizza margherita" for the term
     * "piz" give three rows, the last one being "piz".
     */
    private fun getEntriesForAutoCompleteResults(
        autocomplete: AutocompleteResult,
        term: String
    ): List<ComponentDataModel> {
        val list = mutableListOf<ComponentDataModel>()

        // Add autocomplete search suggestions
        autocomplete.results.forEach {
            list += SearchTermViewHolder.SearchSuggestionItem(
                term = it,
                type = SearchTermViewHolder.SuggestionType.AUTOCOMPLETE_SUGGESTION,
            )
        }

        // Add extra item to search for what was typed
        list += SearchSuggestionViewHolder.SearchSuggestionModel(
            term = term,
        )

        return list
    }

    /**
     * Row order is consent rows, then category rows, then items appended by
     * setupSegmentationSearch. The hasConsents argument is true only when the consent list is
     * non-null and non-empty, and setupSegmentationSearch uses it to suppress the empty-state row.
     */
    private fun getEntriesForResults(searchResult: SearchResult): List<ComponentDataModel> {
        val list = mutableListOf<ComponentDataModel>()

        // Add consents, if any
        searchResult.consentComponents?.let { consents ->
            consents.forEach { consentComponent ->
                val hasHighPrecisionItems =
                    searchResult.items.any { it.precision == Priority.HIGH }
                // Every consent row gets the same shouldRemoveRoundedCorners value: true when at
                // least one HIGH-precision item exists.
                list += ConsentViewHolder.ConsentModel(
                    consent = consentComponent,
                    shouldRemoveRoundedCorners = hasHighPrecisionItems
                )
            }
        }

        // Setup categories
        list.addAll(searchResult.categories.map { category ->
            CategoryViewHolder.CategoryDataModel(
                category = category
            )
        })

        // Add the rest of the menu
        return setupSegmentationSearch(
            searchResult,
            list,
            interactor.hasOffers(),
            CartManager.getInstance().isQuickAddEnabled,
            searchResult.consentComponents.isNullOrEmpty().not()
        )
    }

    /**
     * Appends item rows to catalogItem in place and returns that same list. HIGH-precision items
     * come first. If there are none and no consents, an empty-state row takes their place. Any
     * remaining items follow under a header. Example: items A(HIGH), B(LOW), C(HIGH) give highList
     * [A, C] and lowList [B]. The rows are A, C (flagged last), the header, then B (flagged last).
     */
    private fun setupSegmentationSearch(
        searchResult: SearchResult,
        catalogItem: MutableList<ComponentDataModel>,
        hasOffers: Boolean,
        isQuickAddEnabled: Boolean,
        hasConsents: Boolean
    ): List<ComponentDataModel> {
        // partition keeps the original order. Every item whose precision is not HIGH lands in
        // lowList, whatever its Priority value.
        val (highList, lowList) = searchResult.items.partition { it.precision == Priority.HIGH }

        // With no items at all, nothing is appended: no empty state and no header. The list then
        // holds only the consent and category rows, and may be empty.
        if (!(highList.isEmpty() && lowList.isEmpty())) {
            if (highList.isNotEmpty()) {
                highList.forEachIndexed { i, item ->
                    catalogItemToComponentsDataModel(
                        item,
                        hasOffers,
                        isQuickAddEnabled,
                        i == highList.size - 1
                    )?.let {
                        catalogItem.add(it)
                    }
                }
            } else {
                // Hide the no search item when we have consents
                if (hasConsents.not()) {
                    // The empty state style depends on whether items were already added
                    val tooltipViewStyle = if (catalogItem.isEmpty()) {
                        ViewStyle(
                            shouldCenter = true
                        )
                    } else {
                        ViewStyle(
                            hasTopDivider = true
                        )
                    }
                    catalogItem += EmptyStateViewHolder.DataModel(
                        style = tooltipViewStyle,
                        animatedAssetResource = LottieAssets.EMPTY_STATE_LOTTIE,
                        titleStringResource = StringResources.no_search_results,
                        containerDrawableResource = Drawables.background_color_main_radius_bottom_12dp,
                    )
                }
            }
            // The low-precision header is added only when such items exist. It follows either the
            // HIGH rows or the empty-state row.
            if (lowList.isNotEmpty()) {
                catalogItem += CategoryHeaderViewHolder.HeaderDataModel(
                    categoryRes = StringResources.catalog_search_low_precision_results_header
                )
                lowList.forEachIndexed { i, item ->
                    catalogItemToComponentsDataModel(
                        item,
                        hasOffers,
                        isQuickAddEnabled,
                        i == lowList.size - 1
                    )?.let {
                        catalogItem.add(it)
                    }
                }
            }
        }
        return catalogItem
    }


    /**
     * A header row plus one chip per catalog category. When getCategories returns null, only the
     * header is returned.
     */
    private fun getEntriesFromCatalog(): List<ComponentDataModel> {
        val list = mutableListOf<ComponentDataModel>()

        // Add category header
        list.add(
            CategoryHeaderViewHolder.HeaderDataModel(
                categoryRes = StringResources.restaurant_search_categories
            )
        )

        // Setup categories
        list.addAll(interactor.getCategories().orEmpty()
            .map { category ->
                ProductCategoryViewHolder.ProductCategoryDataModel(
                    category = category,
                    isGroceries = interactor.isGroceries()
                )
            })

        return list
    }


    /**
     * Empty input returns an empty list, so no header appears. Otherwise the rows are a header, up
     * to three visible terms, and a collapsed row holding the rest. For example, five terms give
     * the header, three rows, and a collapsed model with two hidden terms, the second flagged
     * last. Two terms give the header and two rows, the second flagged last.
     */
    private fun getEntriesFromRecentSearches(
        recentSearches: List<String>,
    ): List<ComponentDataModel> {

        if (recentSearches.isEmpty()) {
            return emptyList()
        }

        // min keeps the slice valid for inputs shorter than three, and remaining is built only
        // when there are more than three terms.
        val firstThreeSearches = recentSearches.subList(0, min(recentSearches.size, 3))
        val remaining = if (recentSearches.size > 3) {
            recentSearches.subList(3, recentSearches.size)
        } else {
            emptyList()
        }

        // Add the 3 most recent searches. These will always show
        return buildList<ComponentDataModel> {
            add(
                CategoryHeaderViewHolder.HeaderDataModel(
                    categoryRes = StringResources.search_restaurant_recent_title
                )
            )
            addAll(firstThreeSearches.map {
                SearchTermViewHolder.SearchSuggestionItem(
                    term = it,
                    type = SearchTermViewHolder.SuggestionType.RECENT_TERM
                )
            })

            if (remaining.isNotEmpty()) {

                // All remaining recent searches will show under a collapsed view
                val title = StringResources.search_terms_collapsed_view_title

                // Last item in the collapsed list should show bottom divider, others should not
                val collapsedTerms = remaining.mapIndexed { i, term ->
                    SearchTermViewHolder.SearchSuggestionItem(
                        term = term,
                        type = SearchTermViewHolder.SuggestionType.RECENT_TERM,
                        isLastRecentSearchItem = i == remaining.size - 1
                    )
                }

                add(
                    CollapsedTermsViewHolder.CollapsedTermsModel(
                        titleRes = title,
                        hiddenTerms = collapsedTerms
                    )
                )
            } else {

                // When there are no collapsed recent searches, add dividers to the last item added
                lastOrNull()
                    ?.let { it as? SearchTermViewHolder.SearchSuggestionItem }
                    ?.let { last ->
                        set(size - 1, last.copy(isLastRecentSearchItem = true))
                    }
            }
        }
    }

    /**
     * Fetches the reorder resource and turns it into row models through the view's callback
     * delegate, then delivers the result on the main thread. If the view or delegate is gone when
     * flatMap runs, error() throws, and the onError branch handles it. On error the placeholder is
     * replaced with an empty list, and reorderComponents stays null so a later load retries.
     * onReorderCatalogSearchCompleted is called after either outcome.
     */
    private fun getReorderComponents() {
        interactor.getReorderComponents()
            .flatMap { resource ->
                this.view?.getDelegateForViewCallbacks()?.getComponentsDataModelObservable(
                    resource
                )
                    ?: error("getDelegateForViewCallbacks == null")
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate {
                this.view?.onReorderCatalogSearchCompleted()
            }
            .subscribeBy(onError = { error: Throwable ->
                Logger.errorWithMessage(error, "Could not get reorder components")

                this.view?.getDelegateForViewCallbacks()?.replaceComponent(
                    COMPONENTS_IDENTIFIER,
                    listOf()
                )
            }, onSuccess = { components: List<ComponentDataModel> ->
                reorderComponents = components
                // Always replace components, even if components is empty.
                // This removes the reorder placeholder.
                view?.getDelegateForViewCallbacks()?.replaceComponent(
                    COMPONENTS_IDENTIFIER,
                    components
                )
                // Then scroll, if we have reorder results.
                if (components.isNotEmpty()) {
                    view?.scrollToTop()
                }
            })
            .addTo(compositeDisposable)
    }

    /**
     * Maps cart validation states to view calls. LOADING shows the loading state. SUCCESS, FAILED
     * and ERROR_PRODUCTS all trigger the same update event. Every other state is ignored. The
     * subscription lives until compositeDisposable is cleared.
     */
    private fun observeCart() {
        interactor.observeCartValidation()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                Logger.error(it)
            }, onNext = {
                when (it) {
                    CartValidationState.LOADING -> {
                        view?.onCartValidationShowLoading()
                    }
                    CartValidationState.SUCCESS, CartValidationState.FAILED, CartValidationState.ERROR_PRODUCTS -> {
                        view?.onCartValidationUpdateEvent()
                    }
                    else -> {
                        // do nothing
                    }
                }
            }).addTo(compositeDisposable)
    }


    /**
     * Shows the rows on every call but posts the analytics event only once. The count passed in is
     * the number of recent searches on success, 0 when fetching them fails, and null when
     * autocomplete is off.
     */
    private fun postSearchResultsEventAndShowResults(items: List<ComponentDataModel>, numberOfRecentSearches: Int?) {
        view?.showResults(items)
        if (shouldPostSearchDetailsLoadedEvent) {
            interactor.postSearchDetailsLoadedEvent(numberOfRecentSearches)
            shouldPostSearchDetailsLoadedEvent = false
        }
    }

    ///////////////////////////////////
    ///       CALLBACKS (VIEW)      ///
    ///////////////////////////////////

    override fun loadSearchResults(addToCartSearchTerm: String?, shouldClearSearchText: Boolean) {
        // Cancels the previous term search or autocomplete request. Only the full-search branch
        // below reassigns componentsDisposable. The recent-search subscription is tracked only by
        // compositeDisposable.
        componentsDisposable?.dispose()
        // Set before branching, so an empty or null term also overwrites the stored value.
        FirebaseEventTracker.addToCartSearchTerm = addToCartSearchTerm

        // map runs before observeOn, so rows are built on the thread the interactor emits on. A
        // resource with null data shows an empty list, and so does an error, after it is logged.
        if (!addToCartSearchTerm.isNullOrEmpty()) {
            val disposable = interactor.loadSearchResults(
                term = addToCartSearchTerm,
                shouldClearSearchText
            )
                .map { entityResource ->
                    entityResource.data?.let {
                        getEntriesForResults(
                            searchResult = it
                        )
                    } ?: listOf()
                }
                .doOnSubscribe {
                    view?.showSearchLoading()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { error ->
                        Logger.error(error)
                        view?.showResults(listOf())
                    },
                    onSuccess = { search ->
                        view?.showResults(search)
                    }
                )

            componentsDisposable = disposable
            compositeDisposable.add(disposable)

        } else if (interactor.hasAutocomplete()) {

            // Fetch recent searches
            interactor.getRecentSearches()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        // On error, show the reorder components and the catalog entries without recent searches
                        postSearchResultsEventAndShowResults((reorderComponents ?: reorderComponentsPlaceHolder) + getEntriesFromCatalog(), 0)
                    },
                    onSuccess = { recentSearches ->
                        // Get recent search suggestions
                        val recentSearchSuggestions = getEntriesFromRecentSearches(recentSearches)
                        // Append reorder components and entries from catalog
                        val finalEntries =  recentSearchSuggestions + (reorderComponents ?: reorderComponentsPlaceHolder) + getEntriesFromCatalog()
                        postSearchResultsEventAndShowResults(finalEntries, recentSearches.size)
                    }
                )
                .addTo(compositeDisposable)
        } else {
            // Without autocomplete there are no recent searches, so the event is posted with a
            // null count.
            postSearchResultsEventAndShowResults(
                (reorderComponents ?: reorderComponentsPlaceHolder) + getEntriesFromCatalog(),
                null
            )
        }

        // Runs after the branch so the first idle screen can show the placeholder, which
        // replaceComponent later swaps out. It also runs on term searches while the cache is still
        // null.
        if (reorderComponents == null) {
            getReorderComponents()
        }
    }

    /**
     * Posts the category analytics, then searches using the category name as the term. The second
     * argument comes from the default declared on the overridden method.
     */
    override fun categorySelected(category: CategoryModel, position: Int) {
        interactor.postCategorySelectedEvents(category, position)
        loadSearchResults(category.name)
    }

    /**
     * Shows loading on subscribe and dismisses it after either outcome. On success the returned
     * commands run on the view. Errors are only logged.
     */
    override fun getDeliveryTiers() {
        interactor.getDeliveryCostTiersCommand(tag)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { this.view?.showLoading() }
            .doAfterTerminate { this.view?.dismissLoading() }
            .subscribeBy(
                onError = { Logger.errorWithMessage(it, "Could not get delivery tiers cost") },
                onSuccess = { commands ->
                    view?.executeCommands(commands)
                }
            )
            .addTo(compositeDisposable)
    }

    override fun getSearchRequestId() = interactor.getSearchRequestId()

    /**
     * The suggestion event is posted only when autocomplete is on. isRecentTerm is passed as
     * shouldClearSearchText for the search.
     */
    override fun onSuggestionSelected(suggestion: String, searchType: Int, isRecentTerm: Boolean) {
        if(interactor.hasAutocomplete()) {
            interactor.postSuggestionSelectedEvent(suggestion, searchType)
        }
        loadSearchResults(suggestion, isRecentTerm)
    }

    /**
     * The outcome is only logged. This method does not rebuild the rows on screen.
     */
    override fun removeRecentSearch(termToDelete: String) {
        interactor.removeRecentSearch(termToDelete)
            .subscribeBy(onError = {
                Logger.errorWithMessage(it, "RecentSearches >> failure, could not delete term = $termToDelete")
            },
                onSuccess = {
                    Logger.debug("RecentSearches >> success, term deleted = $termToDelete")
                })
            .addTo(compositeDisposable)
    }

    override fun postRecentTermClickedEvent(
        actionType: String?,
        term: String?,
        index: Int?,
        location: String
    ) {
        interactor.postRecentTermClickedEvent(actionType, term, index, location)
    }

    override fun postProductChoiceOpenedEvent(
        product: Product?,
        offer: Offer?,
        eventOrigin: String
    ) {
        interactor.postProductChoiceOpenedEvent(product, offer, eventOrigin)
    }

    override fun updateCartProduct(productItem: Product, quantityChangedBy: Int) {
        interactor.updateCartProduct(productItem, quantityChangedBy)
    }

    override fun validateCart() {
        interactor.validateCart()
    }

    /**
     * Starts the bottom panel load, then the cart validation and shop viewing subscriptions. All
     * of them are held by compositeDisposable.
     */
    override fun setup() {
        refreshBottomView(false)
        observeCart()
        observeOnViewingShop()
    }

    /**
     * A null shopOptions does nothing. On success the view is told to proceed, and errors are only
     * logged.
     */
    override fun reloadAndProceedToShop(shopOptions: ShopOptions?) {
        shopOptions ?: return

        interactor.refreshShop(shopOptions)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { Logger.error(it) },
                        onSuccess = {
                            view?.onRefreshShopAction()
                        }
                )
                .addTo(compositeDisposable)
    }

    override fun overrideCommands(commands: List<Command>?): List<Command> {
        // The qualified super selects the CatalogSearchPresenter implementation.
        return super<CatalogSearchPresenter>.overrideCommands(commands)
    }

    /**
     * With autocomplete on and non-empty text, fetches suggestion rows and cancels any earlier
     * request. Otherwise it defers to loadSearchResults. There, null or empty text rebuilds the
     * idle screen, and non-empty text with autocomplete off runs a full search.
     */
    override fun onManualTextChange(term: String?) {
        if (interactor.hasAutocomplete() && !term.isNullOrEmpty()) {

            componentsDisposable?.dispose()

            val disposable = interactor.loadAutocompleteResults(
                term = term
            )
                .map { entityResource ->
                    entityResource.data?.let {
                        getEntriesForAutoCompleteResults(
                            autocomplete = it,
                            term = term
                        )
                    } ?: listOf()
                }
                .doOnSubscribe {
                    // The loading state appears when the request starts. It is replaced by
                    // showResults on success or error, both of which run on the main thread.
                    view?.showSearchLoading()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { error ->
                        Logger.error(error)
                        view?.showResults(listOf())
                    },
                    onSuccess = { search ->
                        view?.showResults(search)
                    }
                )

            componentsDisposable = disposable
            compositeDisposable.add(disposable)

        } else {
            loadSearchResults(term)
        }

    }

    override fun onSaveIndexToCache(lazyHeaderIndex: Int) {
        interactor.saveIndexToCache(lazyHeaderIndex)
    }

    /**
     * componentsDisposable is also held by compositeDisposable. Disposing an already disposed
     * RxJava Disposable has no effect, so the second dispose is harmless.
     */
    override fun detach() {
        super.detach()
        componentsDisposable?.dispose()
    }


    ///////////////////////////////////
    ///        RX OBSERVABLES       ///
    ///////////////////////////////////

    override fun observeOnViewingShop() {
        interactor.observeOnViewingShop()
            .subscribeBy(
                onError = Logger::error,
                onNext = { view?.refresh() }
            )
            .addTo(compositeDisposable)
    }

    /**
     * tipChanged is forwarded to the interactor. The resulting panel model goes to the view
     * without observeOn, and errors are only logged.
     */
    override fun refreshBottomView(tipChanged: Boolean) {
        interactor.getBottomViewModel(tipChanged)
            .subscribeBy(
                onError = { Logger.error(it) },
                onSuccess = { view?.updatePanelMapModel(it) }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Wraps the interactor's small order fee in the bottom sheet's view model and asks the view to
     * show it.
     */
    override fun onSmallOrderFeeInfoClicked() {
        view?.showSmallOrderFeeInfoBottomSheet(
            SmallOrderFeeInfoBottomSheet.ViewModel(
                interactor.getSmallOrderFee()
            )
        )
    }
}
