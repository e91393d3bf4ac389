/*
 * Declares the cookie settings view contract: a callback once options are saved, plus the base
 * loading-indicator methods.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.cookiesSettings;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

public interface CookieSettingsView extends BaseView {
    void onCookieOptionsSaved();

    @Override
    void showLoading();

    @Override
    void showCancelableLoading();

    @Override
    void dismissLoading();
}
