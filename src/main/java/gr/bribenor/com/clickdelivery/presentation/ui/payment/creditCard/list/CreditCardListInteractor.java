/*
 * Contract for the card-list interactor: loading the card component tree for a payment method,
 * deleting a card and reading the selected payment-method hash. The default detach passes this to
 * Detachable.DetachHelper through a nested static helper.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.list;

import ui.component.BaseComponent;
import resource.Resource;
import app.lifecycle.Detachable;

import io.reactivex.rxjava3.core.Single;

public interface CreditCardListInteractor extends Detachable {

  Single<BaseComponent> getCreditCards(String paymentMethodId);

  Single<Resource> deleteCreditCard(String id, String paymentMethodId);

  String getSelectedPaymentMethodHash();

  @Override
  default void detach() {
      CreditCardListInteractorHelper.detach(this);
  }

  abstract class CreditCardListInteractorHelper {

    public static void detach(CreditCardListInteractor o) {
      Detachable.DetachHelper.detach(o);
    }
  }
}
