/*
 * Presenter contract for the country code drawer: init receives the full CountryCode list and
 * filterCountryCodesList receives a search query string.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.countryCodes;

import country.code.CountryCode;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;

import java.util.List;

public interface CountryCodesDrawerPresenter extends BasePresenter {
    void init(List<CountryCode> countryCodeList);

    void filterCountryCodesList(String query);
}
