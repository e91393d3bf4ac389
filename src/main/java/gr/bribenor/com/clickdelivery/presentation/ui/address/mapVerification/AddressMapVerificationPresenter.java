/*
 * Presenter contract for the verification screen: it takes the address through init, reacts when
 * the map is ready, and receives a GeoPoint on confirm.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.mapVerification;

import gr.bribenor.com.clickdelivery.data.model.GeoPoint;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

import address.Address;

public interface AddressMapVerificationPresenter extends BasePresenter {
    void init(Address address);

    @Override
    void attachView(BaseView baseView);

    @Override
    void detach();

    @Override
    String getTag();

    /**
     * The GeoPoint here has the same type that AddressMapVerificationInteractor.saveAddress takes.
     */
    void onConfirmClicked(GeoPoint geoPoint);

    void onMapReady();

    @Override
    void setTag(String tag);
}
