/*
 * Data source behind the PayPal account list. Single-returning calls fetch vault and one-time
 * tokens and load, save or delete accounts, with save and delete each returning an account list.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.paypal.list;

import app.lifecycle.Detachable;
import app.payment.EmailAccount;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface PayPalListInteractor extends Detachable {
    Single<String> getPayPalVaultToken();

    Single<String> getPayPalOneTimeToken();

    Single<List<EmailAccount>> getPayPalAccounts();

    void selectPayPalAccount(EmailAccount emailAccount);

    Single<List<EmailAccount>> savePayPalAccount(String nonce);

    Single<List<EmailAccount>> deletePayPalAccount(String nonce, String selectedPaymentMethodHash);

    String getSelectedPaymentMethodHash();

    String getPrice();

    /**
     * Detach defaults to Detachable.DetachHelper, so implementers need not override it.
     */
    @Override
    default void detach() {
        Detachable.DetachHelper.detach(this);
    }
}
