/*
 * Login interactor contract: login takes an email and password and returns a Single emitting a
 * Resource, while detach is routed through a nested static holder to Detachable.DetachHelper.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.login;

import app.lifecycle.Detachable;
import io.reactivex.rxjava3.core.Single;
import resource.Resource;

public interface LoginInteractor extends Detachable {
    @Override
    default void detach() {
        DefaultImpls.detach(this);
    }

    Single<Resource<?>> login(String email, String password);

    /**
     * Static holder for the inherited detach() implementation.
     */
    abstract class DefaultImpls {
        public static void detach(LoginInteractor interactor) {
            Detachable.DetachHelper.detach(interactor);
        }
    }
}
