/*
 * Guards image loads on an ImageView. loadIfValid checks the context and then the url in a fixed
 * order. If every check passes it runs the caller's load through onValid. Otherwise it shows the
 * fallback drawable and reports why the load was skipped to Crashlytics and the logger.
 */
package gr.bribenor.com.clickdelivery.utils.media

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.google.firebase.crashlytics.FirebaseCrashlytics
import gr.bribenor.com.clickdelivery.utils.ViewHelper
import logging.Logger

object MediaImageLoader {

    fun ImageView.loadIfValid(
        url: String?,
        @DrawableRes fallbackRes: Int,
        caller: String = "unknown",
        onValid: () -> Unit,
    ) {
        if (context == null) {
            logImageLoadSkipped("context is null", url, null, caller = caller)
            setImageResource(fallbackRes)
            return
        }

        if (ViewHelper.isValidGlideContext(context).not()) {
            logImageLoadSkipped("context is invalid (destroyed/finishing)", url, context, caller = caller)
            setImageResource(fallbackRes)
            return
        }

        // The literal string "null" is treated like a missing url.
        if (url.isNullOrEmpty() || url == "null") {
            logImageLoadSkipped("url is null/empty/invalid", url, context, caller = caller)
            setImageResource(fallbackRes)
            return
        }

        // onValid runs only when every check passes; no skip path calls it.
        onValid()
    }

    fun logImageLoadSkipped(
        reason: String,
        url: String?,
        context: Context?,
        caller: String = "unknown",
    ) {
        val contextClass = context?.let { it::class.java.simpleName } ?: "null"
        val message = "[$caller] Image load skipped: $reason\nurl: $url\ncontext: $contextClass"
        // Custom keys are overwritten on each call, so they describe the latest skip, and
        // recordException sends the message as a non-fatal report.
        FirebaseCrashlytics.getInstance().apply {
            setCustomKey("image_skip_reason", reason)
            setCustomKey("image_skip_url", url ?: "null")
            setCustomKey("image_skip_context", contextClass)
            setCustomKey("image_skip_caller", caller)
            recordException(Throwable(message))
        }
        Logger.e(Throwable(message))
    }
}
