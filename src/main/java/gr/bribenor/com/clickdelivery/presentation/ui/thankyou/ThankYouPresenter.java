package gr.bribenor.com.clickdelivery.presentation.ui.thankyou;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

/**
 * Extends BasePresenter; dismiss() is its only addition, and the rest
 * restates the inherited methods.
 */
public interface ThankYouPresenter extends BasePresenter {
    void dismiss();

    @Override
    void attachView(BaseView viewWrapper);

    @Override
    void detach();

    @Override
    String getTag();

    @Override
    void setTag(String tag);
}
