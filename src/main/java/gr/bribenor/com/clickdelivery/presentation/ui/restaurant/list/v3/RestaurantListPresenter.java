/*
 * Contract for a restaurant list presenter: the base presenter, the component command overrider
 * and the filters presenter callbacks in one type, plus error retry and setup from
 * DynamicListParameters.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3;

import app.action.DynamicListParameters;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters.FiltersDelegate;

public interface RestaurantListPresenter extends BasePresenter, ComponentsDelegate.CommandOverrider, FiltersDelegate.PresenterCallbacks {
    void onErrorRetryClicked();

    void setup(DynamicListParameters params);
}
