/*
 * Presenter contract for the one-time-code screen: init with the mobile number, trigger a code,
 * check typed input, then verify the submitted code.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.otp;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

public interface OTPPresenter extends BasePresenter {

    @Override
    void setTag(String tag);

    void init(String mobile);

    void triggerOTP();

    void checkUserInput(String input);

    void verifyOTP(String otpCode);

    @Override
    String getTag();

    @Override
    void attachView(BaseView baseView);

    @Override
    void detach();
}
