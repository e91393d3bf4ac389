/*
 * Forwards each install broadcast to two SDK referrer receivers, so a single manifest entry feeds
 * both of them.
 */
package gr.bribenor.com.clickdelivery.data.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.adjust.sdk.AdjustReferrerReceiver
import com.google.android.gms.tagmanager.InstallReferrerReceiver

class InstallReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Both receivers get the same context and intent, one after the other on the broadcast
        // thread. If the first one throws, the second never runs.
        AdjustReferrerReceiver().onReceive(context, intent)
        InstallReferrerReceiver().onReceive(context, intent)
    }
}
