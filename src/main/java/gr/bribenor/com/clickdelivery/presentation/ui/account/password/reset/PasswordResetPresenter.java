/*
 * Presenter contract for the reset screen. Beyond the BasePresenter methods it redeclares, it adds
 * init and onContinueClicked, which receives both the password and its confirmation.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.password.reset;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

public interface PasswordResetPresenter extends BasePresenter {

    @Override
    void attachView(BaseView view);

    @Override
    void detach();

    @Override
    String getTag();

    void init();

    void onContinueClicked(final String password, final String confirmedPassword);

    @Override
    void setTag(String tag);
}
