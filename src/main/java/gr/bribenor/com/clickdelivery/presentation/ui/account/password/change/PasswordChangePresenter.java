package gr.bribenor.com.clickdelivery.presentation.ui.account.password.change;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;

/**
 * Presenter for changing the password: checkUserInput toggles submit, checkAndSubmitChangePassword
 * checks the fields and sends the change.
 */
public interface PasswordChangePresenter extends BasePresenter {

    void init();

    void checkUserInput(String oldPassword, String newPassword);

    void checkAndSubmitChangePassword(String oldPassword, String newPassword);
}
