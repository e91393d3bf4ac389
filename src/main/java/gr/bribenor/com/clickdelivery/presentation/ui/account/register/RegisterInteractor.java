/*
 * Business side of the registration screen. register sends first name, last name, email and
 * password and yields a Single Resource, and getProvisioning returns the Provisioning value.
 * detach goes through the shared Detachable helper.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.register;

import app.lifecycle.Detachable;
import io.reactivex.rxjava3.core.Single;
import reminders.Provisioning;
import resource.Resource;

public interface RegisterInteractor extends Detachable {

    @Override
    default void detach() {
        DetachHelper.detach(this);
    }

    Provisioning getProvisioning();

    Single<Resource<?>> register(final String firstName,
                              final String lastName,
                              final String email,
                              final String password);

    abstract class DetachHelper {
        public static void detach(final RegisterInteractor rawInteractor) {
            Detachable.DetachHelper.detach(rawInteractor);
        }
    }
}
