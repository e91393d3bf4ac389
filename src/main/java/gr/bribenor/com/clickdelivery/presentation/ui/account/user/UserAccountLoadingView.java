/*
 * View contract for the account screen: the loading calls of BaseView, plus a callback that
 * receives a PendingReviewUpdate to apply.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user;

import gr.bribenor.com.clickdelivery.data.model.PendingReviewUpdate;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

public interface UserAccountLoadingView extends BaseView {
  @Override
  public abstract void dismissLoading();

  public abstract void executePendingReviewUpdate(PendingReviewUpdate pendingReviewUpdate);

  @Override
  public abstract void showCancelableLoading();

  @Override
  public abstract void showLoading();
}
