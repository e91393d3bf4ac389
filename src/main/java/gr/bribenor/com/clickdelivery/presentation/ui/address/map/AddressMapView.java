/*
 * Screen contract the address-map presenter drives: loading indicators, the address text fields,
 * map updates, and either save completion, a save error or the move to verification.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.map;

import gr.bribenor.com.clickdelivery.data.model.MapConfig;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

import address.Address;

public interface AddressMapView extends BaseView {
    void addressSaveCompleted(Address address);

    @Override
    void dismissLoading();

    void goToAddressVerification(Address address);

    /**
     * Receives the address already split into five display strings, in this order.
     */
    void setupAddressViews(String addressTitle, String addressRoute, String addressDescription, String addressPostalCode, String addressRegion);

    @Override
    void showCancelableLoading();

    @Override
    void showLoading();

    /**
     * Takes the same MapConfig type that AddressMapInteractor.getViewAddressMap emits.
     */
    void updateMap(MapConfig viewConfig);

    void showSaveError();
}
