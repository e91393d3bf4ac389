/*
 * Contract for adding a card: holds the chosen card and fetches a payment ticket for a payment
 * method id.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.add;

import app.lifecycle.Detachable;
import app.payment.CreditCard;
import io.reactivex.rxjava3.core.Single;

/**
 * Interactor contract for adding a card. It adds detach() from Detachable.
 */
public interface AddCreditCardInteractor extends Detachable {

  void setCreditCard(CreditCard paymentMethod);

  CreditCard getCreditCard();

  Single<String> getPaymentTicket(final String paymentMethodId);

  @Override
  default void detach() {
      AddCreditCardInteractorHelper.detach(this);
  }

  @SuppressWarnings("unused")
  abstract class AddCreditCardInteractorHelper {

    /**
     * Detaching goes through Detachable.DetachHelper for the given interactor.
     */
    public static void detach(AddCreditCardInteractor o) {
      Detachable.DetachHelper.detach(o);
    }
  }
}
