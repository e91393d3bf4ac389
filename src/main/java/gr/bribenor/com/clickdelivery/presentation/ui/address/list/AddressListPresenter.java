/*
 * Presenter contract for the address list. init takes a vendor id and a list of addresses. The
 * presenter then loads the list and handles per-item actions, delete handling and selection, and
 * it redeclares the base presenter lifecycle and tag methods.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.list;

import address.Address;
import gr.bribenor.com.clickdelivery.presentation.ui.address.list.adapter.AddressItemAction;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

import java.util.List;

public interface AddressListPresenter extends BasePresenter {

    /**
     * vendorId is a boxed Long, so the type allows null.
     */
    void init(final Long vendorId, final List<Address> preloadedData);

    void getAddressList();

    /**
     * Each item event arrives as the address plus an AddressItemAction naming what was done to it.
     */
    void onAction(final Address address, final AddressItemAction action);

    void handleAddressDelete(final Address address);

    void onAddressSelected(final Address address);

    @Override
    void attachView(BaseView view);

    @Override
    void detach();

    @Override
    void setTag(final String tag);

    @Override
    String getTag();
}
