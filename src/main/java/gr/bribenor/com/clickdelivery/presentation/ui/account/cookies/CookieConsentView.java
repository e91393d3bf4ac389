/*
 * Declares the cookie consent sheet's view contract, which re-declares only the base
 * loading-indicator methods.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.cookies;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

public interface CookieConsentView extends BaseView {

    @Override
    void showLoading();

    @Override
    void showCancelableLoading();

    @Override
    void dismissLoading();

}
