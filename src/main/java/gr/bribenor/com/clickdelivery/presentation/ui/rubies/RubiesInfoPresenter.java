/*
 * Presenter contract for the rubies info screen: getRubiesDetails requests the details,
 * onShopClicked receives a shop id with its open state, and view attachment, detach and tag
 * accessors re-declare BasePresenter.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.rubies;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

public interface RubiesInfoPresenter extends BasePresenter {
    @Override
    void attachView(BaseView view);

    @Override
    void detach();

    void getRubiesDetails();

    @Override
    String getTag();

    void onShopClicked(long shopId, boolean isShopOpen);

    @Override
    void setTag(String tag);
}
