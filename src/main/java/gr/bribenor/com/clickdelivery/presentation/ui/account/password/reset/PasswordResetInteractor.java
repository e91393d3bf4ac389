/*
 * Business side of the password-reset screen. resetPassword submits a new password with a code and
 * yields a Single Resource, and getPasswordWarningFlowable streams warning text. The three post
 * methods emit the submitted, succeeded and failed events, the last carrying a message.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.password.reset;

import app.lifecycle.Detachable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import resource.Resource;

public interface PasswordResetInteractor extends Detachable {

    @Override
    default void detach() {
        DetachHelper.detach(this);
    }

    void postPasswordChangeSucceededEvent();

    void postPasswordChangeSubmittedEvent();

    void postPasswordChangeFailedEvent(final String message);

    Single<Resource<?>> resetPassword(final String newPassword, final String code);

    Flowable<String> getPasswordWarningFlowable();

    abstract class DetachHelper {
        public static void detach(final PasswordResetInteractor rawInteractor) {
            Detachable.DetachHelper.detach(rawInteractor);
        }
    }
}
