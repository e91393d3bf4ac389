package gr.bribenor.com.clickdelivery.presentation.ui.home.fragment;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

import address.Address;

/**
 * Extends BaseView, while HomeAddressBottomSheetInteractor extends Detachable instead.
 */
public interface HomeAddressBottomSheetView extends BaseView {

    void onAddressDeleted(Address address);

}
