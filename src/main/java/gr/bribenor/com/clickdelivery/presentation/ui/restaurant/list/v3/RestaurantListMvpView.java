package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3;

import app.action.DynamicListParameters;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters.FiltersDelegate;

import java.util.List;

/**
 * Presenter contract for the list, which also rewrites component commands and receives filter
 * callbacks.
 */
public interface RestaurantListMvpView extends BasePresenter, ComponentsDelegate.CommandOverrider, FiltersDelegate.PresenterCallbacks {
    void onErrorRetryClicked();

    @Override
    List overrideCommands(List commands);

    @Override
    void loadContent(boolean forceRefresh, boolean initial, boolean retry);

    @Override
    void detach();

    /**
     * Takes the list parameters before content is loaded.
     */
    void setup(DynamicListParameters params);

    @Override
    void attachView(BaseView view);

    @Override
    String getTag();

    @Override
    void setTag(String string);
}
