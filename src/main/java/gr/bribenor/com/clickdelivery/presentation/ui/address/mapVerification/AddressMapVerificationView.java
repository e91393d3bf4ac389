/*
 * Screen contract the verification presenter drives: loading indicators, map updates, save
 * completion, and an error dialog for a specific address error.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.mapVerification;

import gr.bribenor.com.clickdelivery.data.model.MapConfig;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

import address.Address;

public interface AddressMapVerificationView extends BaseView {
    void addressSaveCompleted(Address address);

    @Override
    void dismissLoading();

    @Override
    void showCancelableLoading();

    /**
     * Reports a specific Address.AddressError. AddressMapView instead uses
     * showSaveError() with no argument.
     */
    void showErrorDialog(gr.bribenor.com.clickdelivery.data.model.Address.AddressError addressError);

    @Override
    void showLoading();

    /**
     * Takes the same MapConfig type that AddressMapVerificationInteractor.getViewAddressMap emits.
     */
    void updateMap(MapConfig mapConfig);
}
