/*
 * View callbacks for the one-time-code screen: show the number, toggle submission, and report
 * trigger and verify outcomes, with errors carried as a ViewText message.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.otp;

import domain.combo.ViewText;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

public interface OTPView extends BaseView {

    void onInit(String mobile);

    void enableOTPSubmit(boolean condition);

    @Override
    void showLoading();

    @Override
    void dismissLoading();

    @Override
    void showCancelableLoading();

    void onOTPVerifySuccess();

    void onOTPVerifyError(ViewText message, boolean finish);

    void onTriggerOTPSuccess();

    void onTriggerOTPError(ViewText message);
}
