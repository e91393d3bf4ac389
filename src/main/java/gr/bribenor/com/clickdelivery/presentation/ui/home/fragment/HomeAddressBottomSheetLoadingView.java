package gr.bribenor.com.clickdelivery.presentation.ui.home.fragment;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

import address.Address;

/**
 * Extends BaseView, while HomeAddressBottomSheetView extends Detachable instead.
 */
public interface HomeAddressBottomSheetLoadingView extends BaseView {

    void onAddressDeleted(Address address);

}
