package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3;

import app.action.DynamicListParameters;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

import java.util.List;

/**
 * Adds search and swipe-to-refresh actions to the list presenter contract.
 */
public interface ShopListMvpView extends RestaurantListMvpView {
    @Override
    void setup(DynamicListParameters params);

    @Override
    void detach();

    @Override
    void attachView(BaseView view);

    void executeSearchCommand();

    @Override
    void onErrorRetryClicked();

    @Override
    List overrideCommands(List commands);

    void onSwipeToRefresh();

    @Override
    void loadContent(boolean forceRefresh, boolean initial, boolean retry);

    @Override
    String getTag();

    @Override
    void setTag(String string);
}
