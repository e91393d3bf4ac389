/*
 * Offers an onEvent entry point that takes an event key and a Bundle of parameters.
 */
package gr.bribenor.com.clickdelivery.tracker.firebase

import android.os.Bundle

class FirebaseEventHandler {
    fun onEvent(key: String, params: Bundle) {
    }
}
