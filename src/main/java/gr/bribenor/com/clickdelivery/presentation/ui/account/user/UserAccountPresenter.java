/*
 * Presenter contract for the account screen, restating the BasePresenter members and adding
 * onResume for the view's resume event.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

public interface UserAccountPresenter extends BasePresenter {
  @Override
  public abstract void attachView(BaseView baseView);

  @Override
  public abstract void detach();

  @Override
  public abstract String getTag();

  public abstract void onResume();

  @Override
  public abstract void setTag(String str);
}
