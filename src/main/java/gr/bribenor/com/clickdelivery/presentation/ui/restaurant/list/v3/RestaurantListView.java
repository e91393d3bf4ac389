package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3;

import app.action.DynamicListParameters;
import filters.Filter;
import app.lifecycle.Detachable;
import address.Area;
import resource.Resource;
import gr.bribenor.com.clickdelivery.presentation.views.v3.dynamic_header.DynamicHeaderBaseView;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * Contract the list presenter calls on its screen for area, toolbar text, header data and
 * component loading.
 */
public interface RestaurantListView extends Detachable {
    @Override
    void detach();

    Area getArea();

    String getToolbarTitle();

    String getToolbarSubtitle();

    DynamicHeaderBaseView.DynamicHeaderDataModel getHeaderDataModel();

    String getVertical();

    Single<Resource> getComponents(List<Filter> filters);

    Single<Resource> getNavigationHeaderComponents();

    void setup(DynamicListParameters params);

    boolean skipCuisineFiltersExperiment();

    String getNavigationButtonView();

    /**
     * Lets implementers route detach to Detachable's default behaviour.
     */
    public abstract static class Defaults {
        public static void detach(RestaurantListView view) {
            Detachable.DefaultImpls.detach(view);
        }
    }
}
