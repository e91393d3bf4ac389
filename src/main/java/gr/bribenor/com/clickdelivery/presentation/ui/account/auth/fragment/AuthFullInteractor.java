/*
 * Describes the data source for the full authentication screen: three boolean checks for social
 * login providers, plus provisioning that can be fetched asynchronously or read as currently held.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.auth.fragment;

import app.lifecycle.Detachable;
import io.reactivex.rxjava3.core.Single;
import reminders.Provisioning;
import resource.Resource;

public interface AuthFullInteractor extends Detachable {

    boolean isHuaweiLoginEnabled();

    boolean isFacebookLoginEnabled();

    boolean isGoogleLoginEnabled();

    Single<Resource<?>> getProvisioning();

    Provisioning getCurrentProvisioning();

    @Override
    default void detach() {
        // Detaching goes through the nested helper, which hands this instance to the shared
        // Detachable helper.
        AuthFullInteractorHelper.detach(this);
    }

    abstract class AuthFullInteractorHelper {
        public static void detach(AuthFullInteractor interactor) {
            Detachable.DetachHelper.detach(interactor);
        }
    }

}
