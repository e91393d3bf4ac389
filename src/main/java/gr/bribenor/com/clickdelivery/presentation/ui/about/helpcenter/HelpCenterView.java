/*
 * Help center view callbacks: a ticket string, an error title and message, and BaseView's three
 * loading methods redeclared.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

public interface HelpCenterView extends BaseView {
  void onTicket(String ticket);

  void onError(String title, String message);

  @Override
  void showLoading();

  @Override
  void dismissLoading();

  @Override
  void showCancelableLoading();
}
