/*
 * Stand-in for com.google.android.gms.wallet.PaymentData (play-services-wallet, Google Pay), which no registry
 * serves; written from the calls of Adyen's Google Pay component. The stand-in PaymentsClient never pays, so no
 * result intent carries payment data and getFromIntent answers null.
 */
package com.google.android.gms.wallet;

import android.content.Intent;

public final class PaymentData {
    static final String EXTRA_PAYMENT_DATA = "com.google.android.gms.wallet.PaymentData";

    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    public static PaymentData getFromIntent(Intent data) {
        String json = data == null ? null : data.getStringExtra(EXTRA_PAYMENT_DATA);
        return json == null ? null : new PaymentData(json);
    }

    public String toJson() {
        return json;
    }
}
