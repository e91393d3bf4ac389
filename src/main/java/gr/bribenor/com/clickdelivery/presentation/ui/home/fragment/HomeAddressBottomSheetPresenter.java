package gr.bribenor.com.clickdelivery.presentation.ui.home.fragment;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;

import address.Address;

/**
 * Its two post methods match HomeAddressBottomSheetInteractor's by name and signature.
 */
public interface HomeAddressBottomSheetPresenter extends BasePresenter {

    void postOnAddressDeletedEvent();

    void postOnAddressDeleteClicked();

    void handleAddressDeletion(Address address);

}
