package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.bottomSheet;

import filter.Filter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;

import java.util.List;

/**
 * The sheet receives the whole filter list with a selected index. Search results come back as
 * single Filter objects.
 */
public interface FiltersBottomSheetPresenter extends BasePresenter {
    void setup(List<Filter> filter2s, int selectedFilterIndex);


    void onDismiss();

    void valueSelected(String filterId,
                       String valueId);

    void resetClicked();

    void updateFilterFromSearch(Filter filter2);

    void applyFilterFromSearch(Filter filter2);
}
