/*
 * Presenter contract for the registration screen. Beyond the BasePresenter methods it redeclares,
 * it adds init and a compliance-link handler that is given a base URL. It also has checkUserInput
 * and doRegister, both taking the same four form fields: first name, last name, email and
 * password.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.register;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

public interface RegisterPresenter extends BasePresenter {

    @Override
    void attachView(BaseView view);

    @Override
    void detach();

    @Override
    String getTag();

    @Override
    void setTag(String tag);

    void init();

    void onComplianceLinkClicked(final String baseUrl);

    void checkUserInput(final String firstName,
                        final String lastName,
                        final String email,
                        final String password);

    void doRegister(final String firstName,
                    final String lastName,
                    final String email,
                    final String password);

}
