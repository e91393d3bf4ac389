/*
 * Callbacks a presenter drives to switch the mobile-number screen between save, try-again and
 * verify states, gate submission, and report phone-update and country-code results.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.number;

import country.code.CountryCode;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

import java.util.List;

public interface AddMobileView extends BaseView {

    void initSaveMobileState();

    void initTryAgainState();

    void iniVerifyMobileState();

    /**
     * Receives whether the current input allows submitting the phone update.
     */
    void checkSubmit(boolean canUpdatePhone);

    @Override
    void showLoading();

    @Override
    void dismissLoading();

    @Override
    void showCancelableLoading();

    void onUpdateUserPhoneSuccess();

    void onUpdateUserPhoneError(String code);

    void showCountryCodeList(List<CountryCode> countryCodeList );

    void onFetchCountryCodesError();

    void updateSelectedCountryCode(CountryCode selectedCountryCode);

    void updateUserPhone(String number);
}
