/*
 * View contract for the reminder screen: the BaseView loading states, plus a success event and an
 * error message that carries its Throwable.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.password.reminder;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

public interface PasswordReminderView extends BaseView {

    @Override
    void showLoading();

    @Override
    void showCancelableLoading();

    @Override
    void dismissLoading();

    void postSuccessEvent();

    void showErrorMessage(String message, Throwable throwable);
}
