/*
 * View contract for address input: showing address predictions, setting up location lookup, moving
 * to map or verification screens, toggling location, and showing loading and error dialogs.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.add;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

import java.util.List;

import address.Address;

public interface AddressInputView extends BaseView {
    void updateAddressPredictions(List<Address> addresses);

    void setupLocationHelper();

    void goToAddressMap(Address address, boolean isCurrentLocation);

    void goToAddressVerification(Address address);

    void setLocationEnabled(boolean enabled);

    @Override
    void showLoading();

    @Override
    void showCancelableLoading();

    @Override
    void dismissLoading();

    void showErrorDialog();

    void showGeolocationErrorDialog();
}
