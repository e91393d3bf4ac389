/*
 * Presenter contract for address input: query edits and the IME done action carry the typed text,
 * while address selection, the find-location click and a fetched Location arrive as separate
 * callbacks.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.add;

import location.Location;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

import address.Address;

public interface AddressInputPresenter extends BasePresenter {
    void onQueryChanged(String query);

    void onImeActionDone(String query);

    void onAddressSelected(Address address);

    void onFindLocationClicked();

    void onLocationFetched(Location location);

    @Override
    void attachView(BaseView view);

    @Override
    void detach();

    @Override
    void setTag(String tag);

    @Override
    String getTag();
}
