package activityresult

import android.content.Intent

/** Receives the result of an activity started, or awaited, under [getRequestCode]. */
interface ActivityResultCallback {

    fun getRequestCode(): Int

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    /** True when the callback wants only the next result for its code and is then dropped. */
    fun listenNextCallbackAndForget(): Boolean = false
}
