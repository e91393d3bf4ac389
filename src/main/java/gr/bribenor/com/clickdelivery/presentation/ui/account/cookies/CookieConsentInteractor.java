/*
 * Describes the cookie consent data operations: accepting all options for a URL, accepting only
 * required cookies, and an asynchronous call that enables third-party sharing.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.cookies;

import app.lifecycle.Detachable;
import io.reactivex.rxjava3.core.Single;
import resource.Resource;

public interface CookieConsentInteractor extends Detachable {
    void acceptAllCookieOptions(String url);

    Single<Resource<?>> enableAdjustThirdPartySharing();

    void acceptOnlyRequiredCookies();

    @Override
    default void detach() {
        CookieConsentInteractorHelper.detach(this);
    }

    abstract class CookieConsentInteractorHelper {
        public static void detach(CookieConsentInteractor interactor) {
            Detachable.DetachHelper.detach(interactor);
        }
    }
}
