/*
 * Declares the presenter contract for the full authentication screen, adding initialization,
 * login-method setup, background loading and compliance-link handling to the base presenter.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.auth.fragment;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

public interface AuthFullPresenter extends BasePresenter {

    /**
     * Takes a boxed Boolean, so callers may pass null.
     */
    void init(Boolean isCheckout);

    void setUpLoginMethods();

    void loadBackground();

    void onComplianceLinkClicked(String model);

    @Override
    void detach();

    @Override
    String getTag();

    @Override
    void setTag(String tag);

    @Override
    void attachView(BaseView view);
}
