/*
 * Presenter contract for adding a credit card: setup with a payment method id, reading the current
 * card and handling an added card, plus BasePresenter's attach, detach and tag methods.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.add;

import app.payment.CreditCard;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

public interface AddCreditCardPresenter extends BasePresenter {

  void setup(String paymentMethodId);

  @Override
  void attachView(BaseView baseView);

  CreditCard getCreditCard();

  void onCreditCardAdded(CreditCard creditCard);

  @Override
  void detach();

  @Override
  String getTag();

  @Override
  void setTag(String tag);
}
