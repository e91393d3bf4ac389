/*
 * Screen contract the presenter drives during address verification. It covers loading indicators,
 * showing a region list to pick from, filling the city and area fields, marking field errors or
 * showing an error dialog, and reporting the saved address.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.verification;

import address.Address;

import gr.bribenor.com.clickdelivery.data.model.AreaType;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

import java.util.List;

public interface AddressVerificationView extends BaseView {
    void addressSaveCompleted(Address address);

    void clearFieldErrors();

    void dismissLoading();

    void goToRegionSelect(AreaType type, List<String> regions);

    void initView(gr.bribenor.com.clickdelivery.data.model.Address address);

    void showCancelableLoading();

    void showErrorDialog(gr.bribenor.com.clickdelivery.data.model.Address.AddressError addressError);

    void showFieldError(gr.bribenor.com.clickdelivery.data.model.Address.AddressError addressError);

    void showLoading();

    void updateArea(String str);

    void updateCity(String str);
}
