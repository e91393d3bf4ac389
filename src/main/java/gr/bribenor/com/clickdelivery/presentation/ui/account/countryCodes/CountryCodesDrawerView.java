/*
 * View contract for the country code drawer, which redeclares the three BaseView loading methods
 * and adds showCountryCodeList for displaying a list of CountryCode items.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.countryCodes;

import country.code.CountryCode;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

import java.util.List;

public interface CountryCodesDrawerView extends BaseView {
    @Override
    void showLoading();

    @Override
    void dismissLoading();

    @Override
    void showCancelableLoading();

    void showCountryCodeList(List<CountryCode> countryCodeList);
}
