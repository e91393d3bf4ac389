/*
 * Callbacks the PayPal list presenter drives on its screen. They cover list and full-screen
 * loading, the empty state, errors and back navigation. They also show account models, confirm a
 * selection, open a consent sheet and pass on a vault token with an amount.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.paypal.list;

import com.braintreepayments.api.PayPalAccountNonce;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;
import gr.bribenor.com.clickdelivery.presentation.views.payments.PayPalAccountView;

import java.util.List;

public interface PayPalListView extends BaseView {

    void onPaymentMethodNonceCreated(PayPalAccountNonce paymentMethod);

    void showEmptyState();

    void onPayPalError();

    void goBack();

    /**
     * List loading has its own show and dismiss methods, separate from BaseView's showLoading, so
     * each can be toggled independently.
     */
    void showListLoading();

    void dismissListLoading();

    @Override
    void showLoading();

    @Override
    void dismissLoading();

    @Override
    void showCancelableLoading();

    void showAccounts(List<PayPalAccountView.PayPalDataModel> payPalAccountList);

    void selectedPayPalAccount();

    void openPayPalConsentBottomSheet();

    void onPayPalVaultToken(String token, String amount);
}
