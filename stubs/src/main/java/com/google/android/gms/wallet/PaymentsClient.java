/*
 * Stand-in for com.google.android.gms.wallet.PaymentsClient (play-services-wallet, Google Pay), which no registry
 * serves; written from the calls of Adyen's Google Pay component. There is no Google Pay here: isReadyToPay
 * answers false, so the app offers no Google Pay, and the payment sheet, if a test opens it anyway, never pays:
 * loadPaymentData fails as cancelled by the user. Only a test's own call to setReadyToPay changes the first answer;
 * nothing makes a payment succeed.
 */
package com.google.android.gms.wallet;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {
    private static volatile boolean readyToPay;

    PaymentsClient() {
    }

    /** Test hook: what isReadyToPay answers from now on (false at start). */
    public static void setReadyToPay(boolean ready) {
        readyToPay = ready;
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(readyToPay);
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        return Tasks.forException(new ApiException(Status.RESULT_CANCELED));
    }
}
