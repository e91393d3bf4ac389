/*
 * Presenter contract for the region landing screen, adding fetchRegions to the BasePresenter
 * members it re-declares.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.region.landing;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

public interface RegionLandingPresenter extends BasePresenter {
    @Override
    void attachView(BaseView baseView);

    @Override
    void detach();

    /**
     * Takes nothing and returns nothing, so any region results must reach the view through the
     * view's callbacks.
     */
    void fetchRegions();

    @Override
    String getTag();

    @Override
    void setTag(String tag);
}
