/*
 * Presenter contract for the shop details screen: BasePresenter lifecycle and tag methods, plus
 * setup, chain shop loading and a credit card check on PaymentMethodsInfo.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.datails;

import app.cart3.PaymentMethodsInfo;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

public interface ShopDetailsPresenter extends BasePresenter {
    @Override
    void attachView(BaseView baseView);

    @Override
    void detach();

    void getChainShops();

    @Override
    String getTag();

    /**
     * Answers from the PaymentMethodsInfo it is passed.
     */
    boolean isCreditCardEnabled(PaymentMethodsInfo paymentMethodsInfo);

    @Override
    void setTag(String str);

    void setup();
}
