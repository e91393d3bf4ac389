/*
 * Presenter contract for address details. It receives the address through init and reacts to
 * country code taps and picks, field edits, continue and pin-edit taps. It also redeclares the
 * base presenter lifecycle and tag methods.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.details;

import gr.bribenor.com.clickdelivery.data.model.AddressDetails;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

import address.Address;
import country.code.CountryCode;

public interface AddressDetailsPresenter extends BasePresenter {

    void init(final Address address);

    void onCountryCodeClicked();

    void onCountryCodeSelected(final CountryCode countryCode);

    void onInputUpdated(final String addressName, final String mobilePhone, final String landlinePhone);

    /**
     * Receives the whole form as one AddressDetails value instead of separate field strings.
     */
    void onContinueClicked(final AddressDetails addressDetails);

    @Override
    void attachView(BaseView view);

    @Override
    void detach();

    @Override
    void setTag(final String tag);

    @Override
    String getTag();

    void onEditAddressPinClicked();
}
