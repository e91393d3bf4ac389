/*
 * Declares two asynchronous loads, a synchronous login check and a provisioning update, with
 * detach routed to Detachable.DetachHelper.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.account;

import io.reactivex.rxjava3.core.Single;
import app.lifecycle.Detachable;
import reminders.Provisioning;
import resource.Resource;

public interface AccountInteractor extends Detachable {
  @Override
  public default void detach() {
      Detachable.DetachHelper.detach(this);
  }

  /**
   * Banners and provisioning arrive asynchronously as Single<Resource>, while login state is read
   * synchronously through isUserLoggedIn.
   */
  public abstract Single<Resource<?>> getLoyaltyBanners();

  public abstract Single<Resource<?>> getProvisioning();

  public abstract boolean isUserLoggedIn();

  /**
   * Returns nothing, so callers get no result or error back from this update.
   */
  public abstract void updateProvisioning(Provisioning provisioning);

  public static abstract class Helper {
    /**
     * Static form of the default detach above, with the same result.
     */
    public static void detach(AccountInteractor $this) {
      Detachable.DetachHelper.detach($this);
    }
  }
}
