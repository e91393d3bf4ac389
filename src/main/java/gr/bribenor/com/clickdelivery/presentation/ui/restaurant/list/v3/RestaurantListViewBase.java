/*
 * Extends RestaurantListInteractor and redeclares each method shown with the same signature, so an
 * implementer satisfies the interactor contract through this one interface.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3;

import app.action.DynamicListParameters;
import address.Area;
import gr.bribenor.com.clickdelivery.presentation.views.v3.dynamic_header.DynamicHeaderBaseView;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * Redeclares every RestaurantListInteractor method; getComponents and getNavigationHeaderComponents use
 * raw Single types here.
 */
public interface RestaurantListViewBase extends RestaurantListInteractor {
    @Override
    void detach();

    @Override
    Area getArea();

    @Override
    String getToolbarTitle();

    @Override
    String getToolbarSubtitle();

    @Override
    DynamicHeaderBaseView.DynamicHeaderDataModel getHeaderDataModel();

    @Override
    String getVertical();

    /**
     * Both the filter list and the returned Single are raw, so callers must cast the emitted value
     * and the compiler checks no element types.
     */
    @Override
    Single getComponents(List filters);

    /**
     * Raw Single, so its emitted value has no compile-time type.
     */
    @Override
    Single getNavigationHeaderComponents();

    @Override
    void setup(DynamicListParameters params);

    @Override
    boolean skipCuisineFiltersExperiment();

    @Override
    String getNavigationButtonView();
}
