/*
 * Stand-in for com.google.android.gms.tagmanager.InstallReferrerReceiver (play-services-tagmanager), which no
 * registry serves. Written from the app's call in InstallReceiver, which passes it the INSTALL_REFERRER broadcast.
 * Tag Manager would hand the referrer to its campaign tracking; the stand-in records it locally, in the shared
 * preferences file below, and sends nothing.
 */
package com.google.android.gms.tagmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InstallReferrerReceiver extends BroadcastReceiver {
    public static final String PREFERENCES = "tagmanager_install_referrer";
    public static final String KEY_REFERRER = "referrer";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"com.android.vending.INSTALL_REFERRER".equals(intent.getAction())) {
            return;
        }
        String referrer = intent.getStringExtra("referrer");
        if (referrer == null) {
            return;
        }
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(KEY_REFERRER, referrer)
                .apply();
    }
}
