/*
 * View contract for the reset screen: the BaseView loading states, plus success, a plain error
 * message, and updates to the password-strength warning text.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.password.reset;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

public interface PasswordResetView extends BaseView {

    @Override
    void showLoading();

    @Override
    void showCancelableLoading();

    @Override
    void dismissLoading();

    void postSuccessEvent();

    void showErrorMessage(final String errorMessage);

    void updatePasswordStrengthWarning(String message);
}
