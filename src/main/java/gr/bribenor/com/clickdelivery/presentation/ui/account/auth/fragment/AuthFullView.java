/*
 * Declares what the full authentication screen must display: a provisioning-based background, the
 * checkout mode, each login option, compliance and legal screens, and loading states.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.auth.fragment;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;
import reminders.Provisioning;

public interface AuthFullView extends BaseView {
    void setBackground(Provisioning provisioning, boolean isWebGarsonEnabled);

    void onInit(boolean isCheckout);

    void setUpEmailLoginRegister();

    /**
     * Each social-login setup receives an enabled flag instead of being skipped, so the view
     * decides how a disabled option looks.
     */
    void setUpFacebookLogin(boolean isEnabled);

    void setUpGoogleLogin(boolean isEnabled);

    void setUpHuaweiLogin(boolean isEnabled);

    void showComplianceLinkInfoDialog();

    void showPrivacyPolicy();

    void showTermsOfService();

    @Override
    void showLoading();

    @Override
    void showCancelableLoading();

    @Override
    void dismissLoading();

}
