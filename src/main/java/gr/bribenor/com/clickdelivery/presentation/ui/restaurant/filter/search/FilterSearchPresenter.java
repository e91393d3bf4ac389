/*
 * Drives filter search: set up with one Filter, it takes search terms and value selections by
 * filter id, value id and name, and handles apply, reset and saving.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.search;

import filter.Filter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;

public interface FilterSearchPresenter extends BasePresenter {

    void onSearchWithTerm(String term);

    void setup(Filter filter2);

    void valueSelected(String filterId, String valueId, String valueName);

    void applyClicked();

    void saveFilters();

    void resetClicked();
}
