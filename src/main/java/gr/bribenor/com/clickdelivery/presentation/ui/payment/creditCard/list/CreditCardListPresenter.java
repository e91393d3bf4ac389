/*
 * Presenter contract for the credit card list screen: it adds list setup with a removable flag and
 * a payment method id, plus card deletion, to BasePresenter, and can override ComponentsDelegate
 * commands.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.list;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;

public interface CreditCardListPresenter extends BasePresenter, ComponentsDelegate.CommandOverrider {

  void setupWith(boolean removableMode, String paymentMethodId);

  void deleteCreditCard(String paymentMethodId);

  @Override
  void attachView(BaseView baseView);

  @Override
  void detach();

  @Override
  String getTag();

  @Override
  void setTag(String tag);
}
