/*
 * Declares the help center's single asynchronous call, which takes a token and a map of line item
 * statuses and yields a string; detach goes to Detachable.DetachHelper.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter;

import app.lifecycle.Detachable;

import io.reactivex.rxjava3.core.Single;

import java.util.Map;

public interface HelpCenterInteractor extends Detachable {
  Single<String> getTicket(String token,
      Map<String, String> lineItemsStatuses);

  @Override
  default void detach() {

      Detachable.DetachHelper.detach(this);

  }

  abstract class DefaultImpls {
    public static void detach(HelpCenterInteractor interactor) {
      Detachable.DetachHelper.detach(interactor);
    }
  }
}
