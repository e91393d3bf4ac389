/*
 * Contract the search screen uses for autocomplete, full search results, recent search items and
 * navigation decisions, with area and vertical set from outside. Fetches return Resource-wrapped
 * results in Singles, and recent-item changes run as Completables.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search;

import domain3.CuisineSearchItem;
import domain3.DomainAutoCompleteResults;
import domain3.NavigationAction;
import domain3.SearchResults;
import domain3.ShopSearchNavigationAction;
import app.lifecycle.Detachable;
import resource.Resource;
import address.Area;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public interface SearchInteractor extends Detachable {

    // Static forwarder to the inherited default detach implementation.
    abstract class DefaultImpls {
        /**
         * Calls Detachable.DetachHelper, so an implementation's detach can reach the shared
         * behavior through this class.
         */
        public static void detach(SearchInteractor searchInteractor) {
            Detachable.DetachHelper.detach(searchInteractor);
        }
    }

    boolean decideActionBasedOnVertical(boolean keepTermOnItemSelected);

    Completable deleteRecentItem(CuisineSearchItem item);

    @Override
    void detach();

    Single<Resource<DomainAutoCompleteResults>> fetchAutoComplete(String term);

    Single<Resource<SearchResults>> fetchSearchResults(String term);

    CuisineSearchItem findAutoCompleteItem(String term);

    Single<Resource<DomainAutoCompleteResults>> getCurrentAutoCompleteResults();

    NavigationAction getSearchNavigationAction(String term);

    String getSearchTerm();

    /**
     * The shop id is a primitive long, so no null id can be passed.
     */
    ShopSearchNavigationAction getShopSearchNavigationAction(long shopId);

    String getVendorsIds();

    String getVertical();

    boolean hasAutoCompleteResults();

    /**
     * Returns a boxed Boolean, so a caller that unboxes it must allow for null.
     */
    Boolean isAutoCompleteItemRecentTerm(String term);

    void postCrdClickedEvent();

    Completable saveRecentSearchItem(CuisineSearchItem item);

    void setArea(Area area);

    void setVertical(String vertical);

    void updateSearchResultsModel(SearchResults searchResults);
}
