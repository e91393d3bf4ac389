/*
 * Presenter contract for the explore-shops screen, built around delivery addresses. It covers
 * fetching, observing and refreshing them, reacting to selection, editing and location changes,
 * and pushing the chosen address into the cart.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.exploreShops;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

import address.Address;

public interface ExploreShopsPresenter extends BasePresenter {

    void fetchAddresses();

    void refreshAddressList();

    void checkForRefresh();

    void onAddressSelected(Address address, String tag, int position);

    void locationChanged();

    void observeAddresses();

    void updateCartAddress(Address address);

    void saveAskedGrantedPermission();

    void pausedActivity();

    void onAddressClicked();

    void updateComingFromAddressActivity();

    void handleAddressEditAction(Address address);

    /**
     * These four overrides repeat BasePresenter's view-attachment and tag methods with unchanged
     * signatures.
     */
    @Override
    void attachView(BaseView view);

    @Override
    void detach();

    @Override
    String getTag();

    @Override
    void setTag(String tag);
}
