/*
 * Business side of the password-reminder screen. remindPassword turns an email into a single
 * Resource result, and detach delegates to the shared Detachable helper.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.password.reminder;

import app.lifecycle.Detachable;
import io.reactivex.rxjava3.core.Single;
import resource.Resource;

public interface PasswordReminderInteractor extends Detachable {

    @Override
    default void detach() {
        DetachHelper.detach(this);
    }

    Single<Resource<Boolean>> remindPassword(String email);

    abstract class DetachHelper {
        public static void detach(final PasswordReminderInteractor rawInteractor) {
            Detachable.DetachHelper.detach(rawInteractor);
        }
    }
}
