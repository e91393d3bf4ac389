/*
 * Presenter contract for the PayPal account list. It takes account nonces from the Braintree
 * PayPal flow, deletes accounts by hash, selects one by nonce and prepares adding an account.
 * setupWith configures it for the select flow.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.paypal.list;

import com.braintreepayments.api.PayPalAccountNonce;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

public interface PayPalListPresenter extends BasePresenter {
    void onPaymentMethodNonceCreated(PayPalAccountNonce paymentMethod);

    void deletePayPalAccount(String hash);

    void prepareForAddAccount(boolean getFromBackEnd);

    void onPayPalAccountSelected(String nonce);

    @Override
    void attachView(BaseView view);

    @Override
    void detach();

    @Override
    void setTag(String TAG);

    @Override
    String getTag();

    void setupWith(boolean isFromSelectFlow);
}
