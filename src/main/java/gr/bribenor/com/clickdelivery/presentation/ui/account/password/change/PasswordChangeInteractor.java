/*
 * Declares the password-change request, the strength hint and three tracking posts for submit,
 * failure and success. detach defaults to the shared helper.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.password.change;

import app.lifecycle.Detachable;
import io.reactivex.rxjava3.core.Single;
import resource.Resource;

/**
 * Data side of changing the password, and its tracking events.
 */
public interface PasswordChangeInteractor extends Detachable {

    @Override
    default void detach() {
        Detachable.DetachHelper.detach(this);
    }

    /**
     * The presenter counts only a Success resource whose data is true as a changed password.
     */
    Single<Resource<?>> changePassword(String oldPassword, String newPassword);

    String getPasswordStrengthMessage();

    void postPasswordChangeSubmittedEvent();

    void postPasswordChangeFailedEvent(String errorMessage);

    void postPasswordChangeSucceededEvent();
}
