/*
 * View contract for the login screen: BaseView loading indicators, success and error callbacks
 * that carry the AuthProvider used, a submit toggle, per-field error display and a compliance
 * dialog.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.login;

import domain.user.AuthProvider;
import domain.user.DomainUserStatistics;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

public interface LoginView extends BaseView {

    @Override
    void showLoading();

    @Override
    void dismissLoading();

    @Override
    void showCancelableLoading();

    void onLoginSuccess(
            DomainUserStatistics userStatistics,
            AuthProvider provider
    );

    void onLoginError(AuthProvider provider);

    void setSubmitEnabled(boolean enabled);

    void showEmailError();

    void showPasswordError();

    void showComplianceDialog();
}
