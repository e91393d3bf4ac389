/*
 * Presenter contract for the address activity: init takes an AddressAction, then selecting,
 * completing and saving an Address each arrive through a separate callback, and the base attach,
 * detach and tag methods are redeclared.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.activity;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

import address.Address;

public interface AddressActivityPresenter extends BasePresenter {
    void init(AddressAction action);

    void onAddressSelected(Address address);

    void onAddressCompleted(Address address);

    void onAddressSaved(Address address);

    @Override
    void attachView(BaseView view);

    @Override
    void detach();

    @Override
    void setTag(String tag);

    @Override
    String getTag();
}
