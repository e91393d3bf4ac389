/*
 * Declares the payment presenter, which adds nothing beyond the base tag, view-attach and detach
 * methods it redeclares.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

public interface PaymentPresenter extends BasePresenter {

    @Override
    String getTag();

    @Override
    void setTag(String tag);

    @Override
    void attachView(BaseView view);

    @Override
    void detach();
}
