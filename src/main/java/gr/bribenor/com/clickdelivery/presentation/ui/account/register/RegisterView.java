/*
 * View contract for the registration screen. It has per-field errors for first name, last name,
 * email and password, a compliance dialog, submit enabling and a registration-started callback.
 * Registration ends either in success with DomainUserStatistics or in an error with a title and
 * message.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.register;

import domain.user.DomainUserStatistics;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

public interface RegisterView extends BaseView {

    @Override
    void showLoading();

    @Override
    void showCancelableLoading();

    @Override
    void dismissLoading();

    void init(final String signUpTitle);

    void showFirstNameError();

    void showLastNameError();

    void showEmailError();

    void showPasswordError();

    void showComplianceDialog();

    void onRegistrationStarted();

    void setSubmitEnabled(final boolean isEnabled);

    void onRegisterSuccess(final DomainUserStatistics userStatistics);

    void onRegisterError(final String errorTitle, final String errorMessage);
}
