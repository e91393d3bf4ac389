/*
 * View contract that the address details presenter drives. It covers filling the form, showing
 * phone numbers, toggling the continue button and showing the country code sheet. It also covers
 * showing or clearing input errors, loading states, reporting a saved address and moving to map
 * verification.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.details;

import gr.bribenor.com.clickdelivery.data.model.AddressDetails;
import gr.bribenor.com.clickdelivery.data.model.ViewPhoneNumber;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

import address.Address;
import country.code.CountryCode;

import java.util.List;

public interface AddressDetailsView extends BaseView {

    void initView(final AddressDetails addressDetails);

    void updatePhoneNumberViews(final ViewPhoneNumber viewPhoneNumber);

    void setContinueButtonEnabled(final boolean enable);

    void showCountryCodesBottomSheet(final List<CountryCode> countryCodes);

    void clearInputErrors();

    /**
     * Takes a single validation error value per call; clearInputErrors is the separate call that
     * removes shown errors.
     */
    void showInputError(final AddressDetails.AddressValidationError addressValidationError);

    void addressSaveCompleted(final Address address);

    void goToAddressMapVerificationFragment();

    void showError(final int title, final int description);

    @Override
    void showLoading();

    @Override
    void showCancelableLoading();

    @Override
    void dismissLoading();
}
