/*
 * Presenter contract for the address-map screen: it takes the address through init and reacts to
 * map readiness and to the edit and confirm taps.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.map;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

import address.Address;

public interface AddressMapPresenter extends BasePresenter {
    void onMapReady();

    /**
     * Mirrors AddressMapInteractor.init, with the same address and new-address flag.
     */
    void init(Address address, boolean isNewAddress);

    @Override
    void attachView(BaseView baseView);

    @Override
    void detach();

    @Override
    String getTag();

    void onEditAddressClicked();

    void onAddressConfirmClicked();

    @Override
    void setTag(String tag);
}
