/*
 * View callbacks for the add-card flow: BaseView's loading states, an error with title and
 * message, and a ticket string.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.add;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

public interface AddCreditCardResultView extends BaseView {

  @Override
  void showLoading();

  @Override
  void showCancelableLoading();

  @Override
  void dismissLoading();

  void onError(String title, String message);

  void onTicket(String ticket);
}
