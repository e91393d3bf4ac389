/*
 * Stand-in for com.google.android.gms.wallet.WalletConstants (play-services-wallet, Google Pay), which no registry
 * serves. Written from the app's call in CheckoutActivity (the Google Pay environment handed to Adyen's Google Pay
 * configuration, which accepts exactly these two values).
 */
package com.google.android.gms.wallet;

public final class WalletConstants {
    public static final int ENVIRONMENT_PRODUCTION = 1;
    public static final int ENVIRONMENT_TEST = 3;

    private WalletConstants() {
    }
}
