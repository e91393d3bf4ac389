package activityresult

import android.content.Intent

/**
 * Receives the result of an activity started for a result. requestCode tells which results are
 * its own. When listenNextCallbackAndForget is true, it handles only the next matching result and
 * is then dropped.
 */
interface ActivityResultCallback {
    val requestCode: Int

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun listenNextCallbackAndForget(): Boolean = false
}
