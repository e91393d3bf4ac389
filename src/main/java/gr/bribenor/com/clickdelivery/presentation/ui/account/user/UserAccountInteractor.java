/*
 * Gives the user account screen its pending review update, with detach routed to
 * Detachable.DetachHelper.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user;

import gr.bribenor.com.clickdelivery.data.model.PendingReviewUpdate;
import app.lifecycle.Detachable;

public interface UserAccountInteractor extends Detachable {
  @Override
  public default void detach() {
      Detachable.DetachHelper.detach(this);
  }

  public abstract PendingReviewUpdate getPendingReviewUpdate();

  /**
   * Helper lets implementations reuse the default detach from Detachable.DetachHelper.
   */
  public static abstract class Helper {
    /**
     * Does the same as the default detach, so both paths end in Detachable.DetachHelper.
     */
    public static void detach(UserAccountInteractor $this) {
      Detachable.DetachHelper.detach($this);
    }
  }
}
