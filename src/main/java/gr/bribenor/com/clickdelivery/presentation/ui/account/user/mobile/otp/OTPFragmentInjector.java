/*
 * Single-method hook a component uses to inject an OTPFragment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.otp;

public interface OTPFragmentInjector {
    void injectOTPFragment(OTPFragment otpFragment);
}
