/*
 * Presenter contract for address verification. The view forwards clicks on the city and area
 * fields, region selections and confirm to it. The presenter is attached to a view, tagged,
 * initialized with an address and detached.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.verification;

import address.Address;

import gr.bribenor.com.clickdelivery.data.model.AreaType;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

public interface AddressVerificationPresenter extends BasePresenter {
    void attachView(final BaseView view);

    void detach();

    String getTag();

    void init(Address address);

    void onAreaViewClicked(String selectedCityName);

    void onCityViewClicked();

    void onConfirmClicked(gr.bribenor.com.clickdelivery.data.model.Address address);

    void onRegionSelect(AreaType type, String selectedCityName, String selectedAreaName);

    void setTag(String tag);
}
