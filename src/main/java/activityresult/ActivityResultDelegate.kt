package activityresult

import android.app.Activity
import android.content.Intent

/**
 * Hands an activity's results to the callbacks registered for their request codes. The activity
 * passes each result to [onActivityResult].
 */
class ActivityResultDelegate(private val activity: Activity) {

    private val callbacks = mutableListOf<ActivityResultCallback>()

    /** Starts [intent] for a result and registers [callback] for it. */
    @Suppress("DEPRECATION")
    fun startActivityForResult(intent: Intent, callback: ActivityResultCallback) {
        registerActivityForResult(callback)
        activity.startActivityForResult(intent, callback.requestCode)
    }

    /** Registers [callback] for results of its request code that something else started. */
    fun registerActivityForResult(callback: ActivityResultCallback) {
        if (!callbacks.contains(callback)) callbacks.add(callback)
    }

    fun unregister(callback: ActivityResultCallback) {
        callbacks.remove(callback)
    }

    /** Calls every callback registered for [requestCode]; true when there was one. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val matching = callbacks.filter { it.requestCode == requestCode }
        matching.forEach { callback ->
            if (callback.listenNextCallbackAndForget()) callbacks.remove(callback)
            callback.onActivityResult(requestCode, resultCode, data)
        }
        return matching.isNotEmpty()
    }
}
