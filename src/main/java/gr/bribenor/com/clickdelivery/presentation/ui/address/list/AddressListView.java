/*
 * View contract that the address list presenter drives. It covers refreshing or removing entries,
 * skeleton and loading states, an error dialog and a delete confirmation sheet. It also covers
 * passing on a selected address or opening it for editing.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.list;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

import address.Address;

import java.util.List;

public interface AddressListView extends BaseView {

    /**
     * The list and the hasAddresses flag arrive together in one call.
     */
    void updateAddressList(final List<Address> addressList, final boolean hasAddresses);

    void removeAddress(final Address address);

    void handleAddressListVisibility(final boolean isWorking);

    void showErrorDialog();

    void onAddressSelected(final Address address);

    void goToAddressEdit(final Address address);

    void showSkeletonView();

    void hideSkeletonView();

    void showAddressDeleteBottomSheet(final Address address);

    @Override
    void showLoading();

    @Override
    void showCancelableLoading();

    @Override
    void dismissLoading();
}
