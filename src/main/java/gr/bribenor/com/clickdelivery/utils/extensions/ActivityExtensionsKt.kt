package gr.bribenor.com.clickdelivery.utils.extensions

import android.app.Activity
import android.app.DownloadManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.URLUtil
import androidx.fragment.app.FragmentManager
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseBindingFragment
import gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.info.JalnetecInfoBottomSheet
import gr.bribenor.com.clickdelivery.utils.NightModeManager
import logging.Logger

fun Activity.downloadFile(url: String, contentDescription: String, mimetype: String) {
    try {
        // Any failure, such as a URI DownloadManager rejects, is logged and the download is
        // dropped.
        val request = DownloadManager.Request(Uri.parse(url))
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setMimeType(mimetype)

        // The notification title is the file name guessed from the URL, the description and the
        // MIME type.
        request.setTitle(URLUtil.guessFileName(url, contentDescription, mimetype))

        val downloadManager =
            getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
        // If the service is not a DownloadManager, nothing is enqueued.
        downloadManager?.enqueue(request)
    } catch (e: Exception) {
        Logger.logError(e, "Could not download file: $url")
    }
}

fun Activity.applyFixForTranslucentOrientationOreoBug() {
    // On API 26 the requested orientation is left unchanged. Every other version is locked to
    // portrait.
    if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
        this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}

fun Intent.newTaskOrClearTask(): Intent {
    // This changes the receiver and returns the same Intent.
    return this.apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
}

fun Activity.makeStatusBarTransparent() {

    window.run {
        //first clear the transparent status bar flag
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        //add the flag to allow you to draw into your statusBar region again
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        //make the system bars transparent
        setTransparentStatusBar()
    }
}

fun View.setMarginTop(marginTop: Int) {
    // The cast throws if the layout params are not MarginLayoutParams. The left, right and bottom
    // margins are reset to 0.
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(0, marginTop, 0, 0)
    layoutParams = params
}

/**
 * Lets the content draw behind the status bar and picks the status bar icon color.
 *
 * @param respectNightMode If true, adjusts [View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR] based on night mode.
 * If false, keeps light mode always enabled (dark icons).
 */
fun Activity.setTransparentStatusBar(respectNightMode: Boolean = true) {
    window?.decorView?.run {
        // Assigning this replaces all earlier system UI flags. The light status bar flag gives
        // dark icons, and night mode gets light icons.
        systemUiVisibility = if (respectNightMode) {
            val isNightModeEnabled = NightModeManager.isSystemNightModeEnabled(this@setTransparentStatusBar)
            if (isNightModeEnabled) {
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        } else {
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        invalidate()
    }
}

/**
 * Shows the bottom sheet with the details for a jalnetec, if the jalnetec has tiers.
 */
fun BaseActivity.showJalnetecInfoBottomSheet() {
    // hasJalnetec is checked before jalnetec is read.
    if (JalnetecManager.getInstance().hasJalnetec() && JalnetecManager.getInstance().jalnetec.hasTiers()) {
        val discountList = JalnetecManager.getInstance().jalnetec.tiers
        val jalnetecDescription = this.getString(StringResources.jalnetec_description)
        val sheet = JalnetecInfoBottomSheet.newInstance(discountList, jalnetecDescription)
        sheet.show(supportFragmentManager, sheet.tag)
    }
}

fun Activity.buildUriFromRawRes(rawFileResId: Int): Uri? {
    val packageName = packageName

    return try {
        Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + packageName + "/" + rawFileResId)
    } catch (e: Exception) {
        Logger.e(e)
        null
    }
}

fun BaseActivity.getListOfOpenedBaseFragments(): List<BaseBindingFragment<*>> {
    return supportFragmentManager.fragments
        .mapNotNull { it as? BaseBindingFragment<*> }
}

/**
 * Returns the first BaseBindingFragment in the manager's list, or null when there is none.
 */
fun BaseActivity.getCurrentBaseFragment(): BaseBindingFragment<*>? {
    return getListOfOpenedBaseFragments()
        .getOrNull(0)
}

inline fun <reified R> BaseActivity.isCurrentBaseFragmentInstanceOf(): Boolean {
    return getCurrentBaseFragment() is R
}

/**
 * Showing or committing after state is saved, or after destruction, throws, so callers check this
 * first.
 */
fun FragmentManager.canBeShown() = !this.isStateSaved && !this.isDestroyed
