/*
 * Data side of the one-time-code screen: gives the current user, requests and verifies a code as
 * Single results wrapped in Resource, and posts screen-load and verification events.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.otp;

import app.lifecycle.Detachable;
import resource.Resource;
import domain.user.User;

import io.reactivex.rxjava3.core.Single;

public interface OTPInteractor extends Detachable {

    void postScreenLoadedEvent(String mobile);

    @Override
    default void detach() {

        // Default detach hands off to the shared Detachable helper.
        Detachable.DetachHelper.detach(this);

    }

    User getCurrentUser();

    Single<Resource<?>> triggerOTP();

    Single<Resource<?>> verifyOTP(String code);

    void postOnSmsVerificationFailedEvent(String number);

    void postOnSmsVerificationSubmittedEvent(String mobileNumber);

    abstract class OTPInteractorHelper {

        @SuppressWarnings("unused")
        public static void detach(OTPInteractor instance) {
            Detachable.DetachHelper.detach(instance);
        }
    }

}
