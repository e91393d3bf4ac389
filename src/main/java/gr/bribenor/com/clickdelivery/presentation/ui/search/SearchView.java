/*
 * Contract for the search screen: render autocomplete suggestions, recent searches and results for
 * a SearchTab, keep the shown term and selected tab in step, show a bottom sheet, and open item,
 * offer or shop details passing along the term id and term.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search;

import domain3.ItemSearchNavigationAction;
import domain3.OfferSearchNavigationAction;
import domain3.ShopSearchNavigationAction;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;
import gr.bribenor.com.clickdelivery.presentation.ui.search.autoComplete.AutoCompleteItem;
import gr.bribenor.com.clickdelivery.presentation.ui.search.autoComplete.ItemAutoCompleteEntry;
import gr.bribenor.com.clickdelivery.presentation.ui.search.results.SearchResultItem;

import java.util.List;

/**
 * Search screen contract. The generic loading calls come from BaseView, while the search and
 * autocomplete loading calls are separate.
 */
public interface SearchView extends BaseView {
    @Override
    void dismissLoading();

    void expandLatestSearchTermsList(List<ItemAutoCompleteEntry> searchTerms);

    /**
     * Item and offer navigation also pass a vertical; goToShopDetails below takes none.
     */
    void goToItemDetails(ItemSearchNavigationAction itemSearchNavigationAction, String termId, String term, String vertical);

    void goToOfferDetails(OfferSearchNavigationAction offerSearchNavigationAction, String termId, String term, String vertical);

    void goToShopDetails(ShopSearchNavigationAction searchNavigationAction, String termId, String term);

    void hideSearchLoading();

    /**
     * Besides the items, this receives the term they belong to, whether they are recent searches,
     * whether the earlier search was GPS-based, and the vertical.
     */
    void showAutoComplete(List<? extends AutoCompleteItem> items, boolean isRecentSearch, String term, boolean isSearchPreviouslyGpsBased, String vertical);

    void showAutoCompleteLoading();

    @Override
    void showCancelableLoading();

    void showCrdBottomSheet();

    @Override
    void showLoading();

    void showSearchLoading();

    /**
     * Each result list is paired with the SearchTab it belongs to.
     */
    void showSearchResult(List<? extends SearchResultItem> results, SearchTab searchTab);

    void updateRecentSearchesView(List<? extends AutoCompleteItem> items);

    void updateSearchTerm(String term);

    void updateSelectedTab(SearchTab selectedTab);
}
