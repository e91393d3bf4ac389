/*
 * Screen contract for the region landing screen: besides loading indicators it receives two ready
 * adapters, one for area autocomplete and one for the region list.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.region.landing;

import gr.bribenor.com.clickdelivery.presentation.ui.address.region.landing.adapter.AreaAutocompleteAdapter;
import gr.bribenor.com.clickdelivery.presentation.ui.address.region.landing.adapter.RegionListAdapter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

public interface RegionLandingView extends BaseView {

    @Override
    void dismissLoading();

    /**
     * Hands over a finished adapter rather than raw data, so the view only has to attach it.
     */
    void onAreaAutoCompleteAdapterBuilded(AreaAutocompleteAdapter areaAutocompleteAdapter);

    void onRegionListAdapterBuilded(RegionListAdapter regionListAdapter);

    @Override
    void showCancelableLoading();

    @Override
    void showLoading();
}
