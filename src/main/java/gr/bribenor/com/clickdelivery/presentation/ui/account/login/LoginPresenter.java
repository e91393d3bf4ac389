/*
 * Presenter contract for the login screen covering credential submission, checking user input and
 * compliance link clicks by variant.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.login;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;

public interface LoginPresenter extends BasePresenter {
    void doLogin(String email, String password);

    void checkUserInput(String email, String password);

    void onComplianceLinkClicked(String variant);
}
