/*
 * Stand-in for com.google.android.gms.wallet.IsReadyToPayRequest (play-services-wallet, Google Pay), which no
 * registry serves; written from the calls of Adyen's Google Pay component, which builds it from JSON.
 */
package com.google.android.gms.wallet;

public final class IsReadyToPayRequest {
    private final String json;

    private IsReadyToPayRequest(String json) {
        this.json = json;
    }

    public static IsReadyToPayRequest fromJson(String json) {
        return new IsReadyToPayRequest(json);
    }

    public String toJson() {
        return json;
    }
}
