/*
 * View contract adding dismiss() to BaseView and restating its three loading methods.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.thankyou;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

public interface ThankYouLoadingView extends BaseView {
    void dismiss();

    @Override
    void dismissLoading();

    @Override
    void showCancelableLoading();

    @Override
    void showLoading();
}
