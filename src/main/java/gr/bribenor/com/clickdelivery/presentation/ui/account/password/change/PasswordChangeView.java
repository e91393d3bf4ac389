package gr.bribenor.com.clickdelivery.presentation.ui.account.password.change;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

/**
 * View for changing the password of the signed-in user: the strength hint, the blank-field errors,
 * the submit button state and the outcome.
 */
public interface PasswordChangeView extends BaseView {

    void onInit(String passwordStrengthMessage);

    void onEmptyOldPasswordError();

    void onEmptyNewPasswordError();

    void onSubmitEnabled(boolean isSubmitEnabled);

    void onPasswordChangeError(String message);

    void onPasswordChangeSuccess();
}
