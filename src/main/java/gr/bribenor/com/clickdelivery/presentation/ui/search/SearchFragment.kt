/*
 * Drives a search screen: the custom search view reports text, focus and submit actions here,
 * these are passed to the presenter, and the presenter calls back into the display methods to show
 * suggestions, loading placeholders or tabbed results. Every display method starts with hideAll,
 * so at most one of the suggestion list, the two placeholders and the results list is visible at a
 * time. Both list adapters are built the first time they are needed and then reused. Their click
 * handlers send the selection to the presenter and post tracking events on the default EventBus.
 * The vertical and area stored by newInstance are read in init, which runs when the view is
 * created and again on every resource refresh.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import app.analytics.events.OfferSelectedEvent
import app.analytics.events.RestaurantSelectedEvent
import app.search.mapper.toEvent
import app.ui.binding.FragmentSearchBinding

import domain3.ItemSearchNavigationAction
import domain3.OfferSearchNavigationAction
import domain3.ShopAutoCompleteItem
import domain3.ShopSearchNavigationAction

import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.search.autoComplete.AutoCompleteAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.search.autoComplete.AutoCompleteItem
import gr.bribenor.com.clickdelivery.presentation.ui.search.autoComplete.AutoCompleteItemType
import gr.bribenor.com.clickdelivery.presentation.ui.search.autoComplete.ItemAutoCompleteEntry
import gr.bribenor.com.clickdelivery.presentation.ui.search.results.CrdSearchResultItem
import gr.bribenor.com.clickdelivery.presentation.ui.search.results.SearchResultItem
import gr.bribenor.com.clickdelivery.presentation.ui.search.results.SearchResultsAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.search.results.ViewItemSearchResultItem
import gr.bribenor.com.clickdelivery.presentation.ui.search.results.ViewOfferSearchResultItem
import gr.bribenor.com.clickdelivery.presentation.ui.search.results.ViewShopSearchResultItem
import gr.bribenor.com.clickdelivery.presentation.views.searchView.CustomSearchView
import gr.bribenor.com.clickdelivery.tracker.RestaurantClickEvent
import gr.bribenor.com.clickdelivery.tracker.SearchClearedEvent
import gr.bribenor.com.clickdelivery.tracker.SearchErrorEvent
import gr.bribenor.com.clickdelivery.tracker.SearchMatchClickEvent
import gr.bribenor.com.clickdelivery.tracker.SearchMatchEvent
import gr.bribenor.com.clickdelivery.tracker.SearchResultClick
import gr.bribenor.com.clickdelivery.tracker.SearchClickedEvent
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.ViewUtils
import gr.bribenor.com.clickdelivery.utils.translator.TranslatorSettings

import org.greenrobot.eventbus.EventBus
import theme.ThemeHelper
import address.Area

/**
 * Acts as the search view for the presenter and as the listener of the custom search view;
 * initLayout registers this instance as that listener.
 */
class SearchFragment :
    Hilt_SearchFragment<FragmentSearchBinding, SearchView, SearchInteractor, SearchPresenter>(),
    SearchView,
    CustomSearchView.SearchViewListener {

    /**
     * Stays null until the first showAutoComplete, so updateRecentSearchesView and
     * expandLatestSearchTermsList have no effect before that call.
     */
    private var autoCompleteAdapter: AutoCompleteAdapter? = null
    /**
     * Built on the first showSearchResult; later lists reach it through setItems instead of a new
     * adapter.
     */
    private var resultsAdapter: SearchResultsAdapter? = null

    /**
     * Runs the presenter setup again with refreshResources = true and then hides every content
     * view, leaving the screen empty until the presenter shows something.
     */
    override fun refreshContentAndResources() {
        super.refreshContentAndResources()

        init(true)
        hideAll()
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSearchBinding = FragmentSearchBinding.inflate(inflater, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // First setup uses refreshResources = false; refreshContentAndResources runs the same init
        // with true.
        init(false)
    }

    /**
     * Closing drops focus and hides only the tab row; the suggestion and result lists keep their
     * current visibility and data.
     */
    override fun onClosePressed() {
        binding?.let { binding ->
            binding.searchView.clearSearchFocus()
            binding.tabsContainer.visibility = View.GONE
        }
    }

    override fun onProgress() {
        showAutoCompleteLoading()
    }

    override fun onAfterTextChanged(editable: String) {
        // Every change goes to the presenter, including the empty string; an empty value also
        // posts SearchClearedEvent tagged with the "shop_list_search" screen type.
        presenter?.onSearchTerm(editable)
        if (editable.isEmpty()) {
            EventBus.getDefault().post(SearchClearedEvent(getScreenType()))
        }
    }

    override fun onFocusChange(
        hasFocus: Boolean,
        hasText: Boolean
    ) {
        // Gaining focus hides the tabs, divider and results and re-sends the current text so the
        // presenter can show suggestions for it; losing focus changes nothing here.
        if (hasFocus) {
            binding?.let {
                it.tabsContainer.visibility = View.GONE
                it.viewElevationTop.visibility = View.GONE
                it.resultsRecyclerView.visibility = View.GONE

                presenter?.onSearchTerm(it.searchView.text)
            }
        }
    }

    override fun onSearchDone(query: String) {
        // The query goes to the presenter first, and then focus and the keyboard are dropped so
        // the results have the whole screen.
        presenter?.onSearchWithTerm(query)

        binding?.searchView?.let { customSearchView ->
            customSearchView.clearSearchFocus()

            AppUtils.closeKeyboard(customSearchView)
        }
    }

    override fun onSearchBackPressed() {
        activity?.onBackPressed()
    }

    override fun updateSearchTerm(
        searchTerm: String
    ) {
        // Used when the presenter sets the text itself: setText is called with triggerChange =
        // true, and focus and keyboard are then dropped just as after a submit.
        binding?.let { binding ->
            binding.searchView?.let { customSearchView ->
                customSearchView.setText(searchTerm, triggerChange = true)
                customSearchView.clearSearchFocus()

                AppUtils.closeKeyboard(customSearchView)
            }
        }
    }

    override fun updateRecentSearchesView(
        autoCompleteList: List<AutoCompleteItem>
    ) {
        // The adapter gets its own mutable copy of the list; nothing happens while the adapter is
        // still null.
        autoCompleteAdapter?.setAutoCompleteEntries(autoCompleteList.toMutableList())
    }

    override fun expandLatestSearchTermsList(
        hiddenTerms: List<ItemAutoCompleteEntry>
    ) {
        // Passes the terms that were held back so the adapter can show them in the recent-searches
        // list.
        autoCompleteAdapter?.showHiddenAutoCompleteTerms(hiddenTerms)
    }

    override fun showAutoComplete(
        autoCompleteList: List<AutoCompleteItem>,
        hasResults: Boolean,
        searchTerm: String,
        shouldTrackNoResults: Boolean,
        searchRequestId: String?
    ) {
        // Clears the other views before the suggestion list is made visible; the tab row is not
        // touched here.
        hideAll()

        binding?.autocompleteRecyclerView?.visibility = View.VISIBLE

        if (autoCompleteAdapter == null) {
            // Each item click posts tracking events before the presenter handles the selection, so
            // the events describe the item as it was clicked.
            autoCompleteAdapter = AutoCompleteAdapter(
                onItemClicked = { autoCompleteItem ->
                    trackAutoCompleteClickEvent(autoCompleteItem)
                    presenter?.onAutoCompleteItemSelected(autoCompleteItem)
                },
                onDeleteRecentItemClicked = { deletedItem ->
                    presenter?.deleteRecentItem(deletedItem)
                }
            )
        }

        // The list goes through toMutableList here and again inside updateRecentSearchesView.
        updateRecentSearchesView(autoCompleteList.toMutableList())

        // The adapter is set on every call, which also re-attaches it if the list had none.
        binding?.autocompleteRecyclerView?.adapter = autoCompleteAdapter

        binding?.placeholderLayoutAutocomplete?.visibility = View.GONE

        // A blank term reads out the general message; a term such as "pizza" is formatted into the
        // term-specific message.
        binding?.autocompleteRecyclerView?.announceForAccessibility(
            if (searchTerm.isBlank()) {
                getString(StringResources.search_accessibility_autocomplete_results_fault)
            } else {
                getString(
                    StringResources.search_accessibility_autocomplete_results,
                    searchTerm
                )
            }
        )

        // With hasResults = false and shouldTrackNoResults = true, a SearchErrorEvent with "No
        // result" and the request id is posted; if either flag stops that case, nothing is posted.
        if (!hasResults && shouldTrackNoResults) {
            EventBus.getDefault().post(SearchErrorEvent(getScreenType(), searchTerm, "No result", null, null, null, searchRequestId, null))
        }
    }

    override fun updateSelectedTab(
        searchTab: SearchTab?
    ) {
        // A null tab leaves the current tab styling unchanged, because setTabs returns early.
        setTabs(searchTab)
    }

    override fun showSearchLoading() {
        hideAll()

        // Only the simple placeholder is shown; hideSearchLoading hides it again.
        binding?.placeholderLayoutSimple?.visibility = View.VISIBLE
    }

    override fun showAutoCompleteLoading() {
        hideAll()

        // Shown while suggestions load; showAutoComplete hides it once the list arrives.
        binding?.placeholderLayoutAutocomplete?.visibility = View.VISIBLE
    }

    override fun showSearchResult(
        searchResults: List<SearchResultItem>,
        selectedTab: SearchTab?
    ) {
        hideAll()

        binding?.let { binding ->
            binding.tabsContainer.visibility = if (selectedTab != null) View.VISIBLE else View.GONE
            // The divider and results list always appear, while the tab row needs a non-null
            // selectedTab.
            binding.viewElevationTop.visibility = View.VISIBLE
            binding.resultsRecyclerView.visibility = View.VISIBLE

            // After the first call, an existing adapter only receives the new items. The adapter
            // is created only when none exists yet, and is attached to the list if it is not already.
            resultsAdapter?.setItems(searchResults)
                ?: run {
                    resultsAdapter = SearchResultsAdapter(
                        data = searchResults,
                        onClicked = { item, _ ->
                            if (item is CrdSearchResultItem) {
                                // CRD rows only call the presenter and post no tracking event;
                                // every other row is reported and then tracked by type.
                                presenter?.onCrdClicked()
                            } else {
                                presenter?.onSearchResultItemClicked(item)
                                trackSearchResultItemClickEvent(item)
                            }
                        }
                    ).also { adapter ->
                        binding.resultsRecyclerView.adapter = adapter
                    }
                }

            if (binding.resultsRecyclerView.adapter !== resultsAdapter) {
                binding.resultsRecyclerView.adapter = resultsAdapter
            }

            // Each new result set starts from the first row, even when the adapter was reused.
            binding.resultsRecyclerView.scrollToPosition(0)
        }
    }

    override fun showCrdBottomSheet() {
        val title = resources.getString(StringResources.search_crd_title)
        val description = resources.getString(StringResources.search_crd_description)
        val primaryButtonText = resources.getString(StringResources.close)

        // With cancelable = false, only the button closes the dialog.
        showInfoDialog(
            title = title,
            description = description,
            cancelable = false,
            buttonText = primaryButtonText
        )
    }

    /**
     * Screen type used as the first field of the tracking events posted from this class.
     */
    override fun getScreenType(): String = "shop_list_search"

    override fun hideSearchLoading() {
        // Hides only the simple placeholder; the suggestion placeholder stays as it is.
        binding?.placeholderLayoutSimple?.visibility = View.GONE
    }

    /**
     * Navigation actions
     */

    override fun goToShopDetails(shopSearchNavigationAction: ShopSearchNavigationAction, eventOrigin: String?, pageType: String?) {
        // This method only sends tracking. The mapped event gets the event origin and page type
        // and is posted only if it is a RestaurantSelectedEvent. Any other type is dropped without
        // a sign.
        shopSearchNavigationAction.toEvent()
            .let { it as? RestaurantSelectedEvent }
            ?.copy(eventOrigin = eventOrigin, pageType = pageType)
            ?.let { EventBus.getDefault().post(it) }
    }

    override fun goToItemDetails(itemSearchNavigationAction: ItemSearchNavigationAction, eventOrigin: String?, verticalType: String?, pageType: String?) {
        // Item selections are also expected to map to RestaurantSelectedEvent, and they
        // additionally carry the vertical type.
        itemSearchNavigationAction.toEvent()
            .let { it as? RestaurantSelectedEvent }
            ?.copy(eventOrigin = eventOrigin, verticalType = verticalType, pageType = pageType)
            ?.let { EventBus.getDefault().post(it) }
    }

    override fun goToOfferDetails(offerSearchNavigationAction: OfferSearchNavigationAction, eventOrigin: String?, verticalType: String?, pageType: String?) {
        // Offer selections must map to OfferSelectedEvent to be posted, and they also carry the
        // vertical type; any other mapped type is dropped.
        offerSearchNavigationAction.toEvent()
            .let { it as? OfferSelectedEvent }
            ?.copy(eventOrigin = eventOrigin, verticalType = verticalType, pageType = pageType)
            ?.let { EventBus.getDefault().post(it) }
    }

    /**
     * Private methods
     */
    private fun hideAll() {
        // The tab row is left out on purpose of this reset, so each caller decides whether tabs
        // are visible.
        binding?.let { binding ->
            binding.autocompleteRecyclerView.visibility = View.GONE
            binding.viewElevationTop.visibility = View.GONE
            binding.resultsRecyclerView.visibility = View.GONE
            binding.placeholderLayoutSimple.visibility = View.GONE
            binding.placeholderLayoutAutocomplete.visibility = View.GONE
        }
    }

    private fun init(
        refreshResources: Boolean
    ) {
        // With missing arguments, vertical and area both arrive as null and the presenter gets
        // them that way.
        presenter?.init(
            vertical = arguments?.getString(ARG_VERTICAL),
            area = arguments?.getParcelable(ARG_AREA),
            refreshResources = refreshResources
        )

        // The layout is set up after the presenter, on both first creation and refresh.
        initLayout()
    }

    private fun initLayout() {
        // Layout managers are set only while a context is present; without one, both lists keep
        // whatever manager they already had.
        context?.let { ctx ->
            binding?.autocompleteRecyclerView?.layoutManager = LinearLayoutManager(ctx)

            binding?.resultsRecyclerView?.apply {
                layoutManager = LinearLayoutManager(ctx)
                setScrollingThrottle(TranslatorSettings.scrollingThrottle)
            }
        }

        binding?.searchView?.let { customSearchView ->
            customSearchView.setHint(StringResources.search)
            // Registers this fragment as the listener, so the text, focus and submit overrides
            // above receive the view's callbacks.
            customSearchView.init(
                inputType = EditorInfo.IME_ACTION_SEARCH,
                shouldHideProgressIfNoText = true,
                listener = this
            )
            // The keyboard is opened and focus requested on every init, including after a resource
            // refresh.
            AppUtils.openKeyboard(customSearchView)
            customSearchView.requestSearchFocus()

            customSearchView.setBackButtonContentDescription(getString(StringResources.search_accessibility_back_autocomplete))
            customSearchView.setCloseButtonContentDescription(getString(StringResources.search_accessibility_clear_autocomplete))
        }

        // The supermarkets tab is hidden when the flavor check returns true and shown otherwise.
        binding?.supermarketsTextView?.visibility = if (AppUtils.isFoodyFlavor()) View.GONE else View.VISIBLE

        // Tab clicks only notify the presenter; the tab styling changes only when the presenter
        // calls updateSelectedTab.
        binding?.allTextView?.setOnClickListener { presenter?.onTabClicked(SearchTab.All) }
        binding?.foodTextView?.setOnClickListener { presenter?.onTabClicked(SearchTab.Food) }
        binding?.shopsTextView?.setOnClickListener { presenter?.onTabClicked(SearchTab.Shops) }
        binding?.supermarketsTextView?.setOnClickListener { presenter?.onTabClicked(SearchTab.Supermarkets) }

    }

    private fun setFilterTextView(
        textView: TextView,
        isSelected: Boolean
    ) {
        // A selected tab gets a bold font, the reversed primary text color and the selected
        // background drawable; an unselected tab gets a regular font, the secondary color and a
        // flat main-background color. requireContext throws if the fragment is not attached.
        when {
            isSelected -> {
                ViewUtils.setBoldFont(textView)
                textView.setTextColor(
                    ThemeHelper.getThemeColor(
                        textView.context,
                        ColorResources.colorTextPrimaryReversed
                    )
                )
                textView.background = ContextCompat.getDrawable(requireContext(), Drawables.search_filter_bg_selected)
            }

            else -> {
                ViewUtils.setRegularFont(textView)
                textView.setTextColor(
                    ThemeHelper.getThemeColor(
                        textView.context,
                        ColorResources.colorTextSecondary
                    )
                )
                textView.background = ColorDrawable(
                    ThemeHelper.getThemeColor(
                        requireContext(),
                        ColorResources.colorMainBackground
                    )
                )
            }
        }
    }

    private fun setTabs(
        searchTab: SearchTab?
    ) {
        // Null means no tab change, so all four tabs keep their current look.
        if (searchTab == null) return

        binding?.let {
            // Exactly one of the four comparisons is true for a given tab, so only that tab is
            // drawn as selected.
            setFilterTextView(it.allTextView, searchTab == SearchTab.All)
            setFilterTextView(it.foodTextView, searchTab == SearchTab.Food)
            setFilterTextView(it.shopsTextView, searchTab == SearchTab.Shops)
            setFilterTextView(it.supermarketsTextView, searchTab == SearchTab.Supermarkets)
        }
    }

    private fun trackAutoCompleteClickEvent(
        autoCompleteItem: AutoCompleteItem?
    ) {
        // A null item posts no events at all.
        autoCompleteItem ?: return

        // Items not tagged SHOP post a SearchMatchClickEvent, and a missing position counts as 0.
        val shopAutoCompleteItem = autoCompleteItem.tag == AutoCompleteItemType.SHOP
        if (!shopAutoCompleteItem) {
            EventBus.getDefault().post(
                SearchMatchClickEvent(
                    autoCompleteItem.searchTerm,
                    "shops",
                    autoCompleteItem.position ?: 0,
                    "shops"
                )
            )
        }

        // Two more events are posted only when both tag and category are present.
        if (autoCompleteItem.tag != null && autoCompleteItem.category != null) {
            EventBus.getDefault().post(
                SearchClickedEvent(
                    getScreenType(),
                    autoCompleteItem.searchTerm,
                    autoCompleteItem.name,
                    autoCompleteItem.tag?.value ?: "",
                    autoCompleteItem.position ?: 0
                )
            )

            // A vendor id is found only for an ItemAutoCompleteEntry whose domain item resolves to
            // a ShopAutoCompleteItem; every other case gives null.
            val vendorId = if (autoCompleteItem is ItemAutoCompleteEntry) {
                when (val item = presenter?.getDomainAutoCompleteItem(autoCompleteItem.refUuid)) {
                    is ShopAutoCompleteItem -> item.shop?.id
                    else -> null
                }
            } else {
                null
            }

            // With a vendor id the section is VENDOR_SEARCH_SECTION; with null the section is the
            // empty string and the id is null.
            EventBus.getDefault().post(
                SearchResultClick(
                    autoCompleteItem.category?.value ?: "",
                    autoCompleteItem.searchTerm,
                    if (vendorId == null) "" else VENDOR_SEARCH_SECTION,
                    vendorId,
                    autoCompleteItem.position ?: 0
                )
            )

        }

        // Example: "food" gives RESTAURANT_CATEGORY and "search_result_food"; "supermarket" gives
        // "supermarket" and "search_result_supermarkets"; any other non-null value gives "shops"
        // and "search_result_shops".
        val vertical = presenter?.getVertical()

        // Without a vertical the search covers everything and has no screen category
        val screenCategory = when (vertical) {
            null -> null
            "food" -> RESTAURANT_CATEGORY
            "supermarket" -> "supermarket"
            else -> "shops"
        }

        val category = when (vertical) {
            null -> "search_result_all"
            "food" -> "search_result_food"
            "supermarket" -> "search_result_supermarkets"
            else -> "search_result_shops"
        }

        // Posted for every non-null item, whatever its tag, with the presenter's vendor ids and
        // the item's search request id.
        EventBus.getDefault().post(
            SearchMatchEvent(
                presenter?.getVendorsIds(),
                screenCategory,
                autoCompleteItem.searchTerm,
                autoCompleteItem.name,
                category,
                autoCompleteItem.tag?.value ?: "",
                autoCompleteItem.position ?: 0,
                autoCompleteItem.searchRequestId,
                null,
                null
            )
        )
    }

    /**
     * Shop, offer and item rows each post a RestaurantClickEvent with their own label pair; any
     * other row type posts nothing.
     */
    private fun trackSearchResultItemClickEvent(
        item: SearchResultItem
    ) {
        if (item is ViewShopSearchResultItem) {
            EventBus.getDefault().post(
                RestaurantClickEvent(
                    getScreenType(),
                    item.shop.restaurantId,
                    item.position ?: 0,
                    "Restaurant",
                    "restaurants"
                )
            )
        } else if (item is ViewOfferSearchResultItem) {
            EventBus.getDefault().post(
                RestaurantClickEvent(
                    getScreenType(),
                    item.shop.restaurantId,
                    item.position ?: 0,
                    "Offers",
                    "offers"
                )
            )
        } else if (item is ViewItemSearchResultItem) {
            EventBus.getDefault().post(
                RestaurantClickEvent(
                    getScreenType(),
                    item.shop.restaurantId,
                    item.position ?: 0,
                    "Items",
                    "items"
                )
            )
        }
    }

    /**
     * ARG_AREA and ARG_VERTICAL are the keys newInstance writes and init reads.
     */
    companion object {

        private const val ARG_AREA = "arg_area"
        private const val ARG_VERTICAL = "arg_vertical"
        private const val OFFERS_CATEGORY = "offers"
        private const val RESTAURANT_CATEGORY = "restaurants"
        private const val ITEMS_CATEGORY = "items"
        private const val VENDOR_SEARCH_SECTION = "items|shop"

        /**
         * Null vertical or area is stored as null, which init then passes on unchanged.
         */
        fun newInstance(
            vertical: String?,
            area: Area?
        ): SearchFragment {
            val fragment = SearchFragment()

            fragment.arguments = Bundle().apply {
                putString(ARG_VERTICAL, vertical)
                putParcelable(ARG_AREA, area)
            }

            return fragment
        }
    }
}
