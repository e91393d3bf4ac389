/*
 * Declares the presenter contract for the cookie consent sheet: a device-id initializer and two
 * consent actions, accept all or only required, on top of the base presenter lifecycle.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.cookies;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

public interface CookieConsentPresenter extends BasePresenter {
    void acceptAllCookieOptions();

    void acceptOnlyRequiredCookies();

    void init(String deviceId);

    @Override
    void detach();

    @Override
    String getTag();

    @Override
    void setTag(String tag);

    @Override
    void attachView(BaseView view);
}
