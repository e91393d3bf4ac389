/*
 * Presenter contract for the reminder screen. Besides the attach, detach and tag methods it
 * redeclares from BasePresenter, it adds onContinueClicked, which takes the entered email.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.password.reminder;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

public interface PasswordReminderPresenter extends BasePresenter {

    @Override
    void attachView(BaseView view);

    @Override
    void detach();

    @Override
    String getTag();

    void onContinueClicked(String email);

    @Override
    void setTag(String tag);
}
