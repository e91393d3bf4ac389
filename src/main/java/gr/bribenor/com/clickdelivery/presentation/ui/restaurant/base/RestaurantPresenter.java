/*
 * Presenter contract for restaurant screens: it keeps BasePresenter's attach, detach and tag
 * methods, and adds cart validation, panel refresh and favourite toggling.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.base;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

public interface RestaurantPresenter extends BasePresenter {
    @Override
    void attachView(BaseView baseView);

    @Override
    void detach();

    @Override
    String getTag();

    @Override
    void setTag(String str);

    void validateCart();

    void refreshPanelView(boolean forceTimeCheck);

    void toggleToFavourite();
}
