package gr.bribenor.com.clickdelivery.presentation.ui.base

import permission.PermissionDelegate
import activityresult.ActivityResultCallback
import activityresult.ActivityResultDelegate
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.GenericErrorDrawerDialog
import gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.expire.JalnetecExpiredBottomSheet
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.LimitedResourcesMonitor
import gr.bribenor.com.clickdelivery.utils.extensions.setTransparentStatusBar
import gr.bribenor.com.clickdelivery.utils.extensions.transitions
import org.greenrobot.eventbus.EventBus
import transition.TransitionType

/**
 * Base of the app's screens: inflates the screen's binding, animates the screen in and out with
 * its [getTransitionType], opens fragments in the content frame, shows the loading dialog,
 * messages and the keyboard, and hands activity and permission results on.
 */
abstract class BaseActivity : AppCompatActivity() {

    var binding: ViewBinding? = null
        private set

    /** Routes results of activities started for a result to their callbacks. */
    val activityResultDelegate: ActivityResultDelegate by lazy { ActivityResultDelegate(this) }

    /** Checks and requests runtime permissions for this screen. */
    val permissionDelegate: PermissionDelegate? by lazy { PermissionDelegate(this) }

    /**
     * For screens started from here that can change the app's language: when one finishes with
     * "arg_language_changed", this screen is recreated in the new language.
     */
    val languageResultCallback: ActivityResultCallback = object : ActivityResultCallback {
        override val requestCode: Int = LANGUAGE_REQUEST_CODE

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            if (resultCode == RESULT_OK && data?.getBooleanExtra("arg_language_changed", false) == true) recreate()
        }
    }

    protected val hasLimitedResources: Boolean
        get() = LimitedResourcesMonitor.hasLimitedResources

    /** Whether the screen is between onPause and the next onResume (or not yet resumed). */
    val isPaused: Boolean
        get() = !lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    private var loadingDialog: Dialog? = null

    abstract fun inflate(layoutInflater: LayoutInflater): ViewBinding

    /** How the screen animates in and out; null keeps the system's animation. */
    abstract fun getTransitionType(): TransitionType?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflate(layoutInflater).also { setContentView(it.root) }
        overrideTransition(exit = false)
    }

    override fun finish() {
        super.finish()
        overrideTransition(exit = true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_NIGHT_MODE, nightModeBits())
    }

    /**
     * Whether this restore follows a change of the night mode (light or dark), which recreates the screen: the
     * saved state was written under the other one. Such a restore also calls [onDarkModeChange].
     */
    fun comingFromNightModeChange(savedInstanceState: Bundle?): Boolean =
        (savedInstanceState?.comingFromNightModeChange() == true).also { if (it) onDarkModeChange() }

    /** Called when the screen is restored after a night-mode change; screens override it to drop what the old mode built. */
    open fun onDarkModeChange() {}

    /** Keeps the screen's content out of screenshots and the recent-apps preview (sign-in, account, payment). */
    fun obscureActivity() {
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
    }

    // Named apart on the JVM from the one-argument form above, which compiles to the same signature.
    @JvmName("bundleComingFromNightModeChange")
    fun Bundle.comingFromNightModeChange(): Boolean =
        containsKey(KEY_NIGHT_MODE) && getInt(KEY_NIGHT_MODE) != nightModeBits()

    private fun nightModeBits(): Int = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

    override fun onDestroy() {
        dismissLoading()
        super.onDestroy()
    }

    @Suppress("DEPRECATION")
    private fun overrideTransition(exit: Boolean) {
        val type = getTransitionType() ?: return
        val animations = transitions(type, exit) ?: return
        overridePendingTransition(animations.first, animations.second)
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        activityResultDelegate.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EventBus.getDefault().post(PermissionsResultEvent(requestCode, permissions, grantResults))
    }

    /**
     * Shows [fragment] in the content frame, named by [tag] or else its class. [clearBackStack] and
     * [isRoot] first pop everything above the back stack's first entry, the screen's own fragment
     * (Discover's tabs, the account hub), which stays below; [replace] replaces the shown fragment
     * instead of adding on top of it. Without [animationAllowed] it appears without the
     * [transitionType] animation.
     */
    open fun openFragment(
        fragment: Fragment,
        clearBackStack: Boolean = false,
        addToBackStack: Boolean = true,
        replace: Boolean = false,
        transitionType: TransitionType = TransitionType.RIGHT_TO_LEFT,
        isRoot: Boolean = false,
        animationAllowed: Boolean = true,
        tag: String? = null,
    ) {
        if (isFinishing || supportFragmentManager.isStateSaved) return
        if ((clearBackStack || isRoot) && supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStackImmediate(supportFragmentManager.getBackStackEntryAt(0).id, 0)
        }
        val tag = tag ?: fragment.javaClass.simpleName
        val transaction = supportFragmentManager.beginTransaction()
        transitions(transitionType, false)?.takeIf { animationAllowed }?.let { enter ->
            val exit = transitions(transitionType, true) ?: enter
            transaction.setCustomAnimations(enter.first, enter.second, exit.first, exit.second)
        }
        if (replace) {
            transaction.replace(ViewIds.content_frame, fragment, tag)
        } else {
            transaction.add(ViewIds.content_frame, fragment, tag)
        }
        if (addToBackStack) transaction.addToBackStack(tag)
        transaction.commit()
    }

    open fun showLoading() {
        showLoadingDialog(cancelable = false)
    }

    open fun showCancelableLoading() {
        showLoadingDialog(cancelable = true)
    }

    open fun dismissLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    private fun showLoadingDialog(cancelable: Boolean) {
        if (isFinishing || isDestroyed) return
        val dialog = loadingDialog ?: Dialog(this).apply {
            setContentView(ProgressBar(context))
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.setCancelable(cancelable)
        loadingDialog = dialog
        if (!dialog.isShowing) dialog.show()
    }

    open fun showToastMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun showMessageDialog(message: String?) {
        if (isFinishing) return
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    fun showMessageDialog(@StringRes message: Int) {
        showMessageDialog(getString(message))
    }

    fun showMessageDialog(
        @StringRes message: Int,
        @StringRes okBtn: Int?,
        okClickListener: DialogInterface.OnClickListener?,
        @StringRes cancelBtn: Int? = null,
        cancelClickListener: DialogInterface.OnClickListener? = null,
    ) {
        if (isFinishing) return
        val builder = AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(okBtn ?: android.R.string.ok, okClickListener)
        cancelBtn?.let { builder.setNegativeButton(it, cancelClickListener) }
        builder.show()
    }

    /**
     * Returns null instead of throwing when the sheet cannot be shown, for example on a commit
     * after state has been saved.
     */
    fun openErrorBottomSheet(title: String, message: String): GenericErrorDrawerDialog? =
        try {
            GenericErrorDrawerDialog.newInstance(title, message).also {
                it.show(supportFragmentManager, GenericErrorDrawerDialog::class.java.simpleName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    fun showKeyboard(view: View) {
        AppUtils.openKeyboard(view)
    }

    fun hideKeyboard() {
        AppUtils.closeKeyboard(this)
    }

    /** Status bar icons stay light (dark icons), whatever the night mode. */
    fun setWhiteStatusBarTextColor() {
        setTransparentStatusBar(respectNightMode = false)
    }

    fun openJalnetecExpiredFragment() {
        if (isFinishing || supportFragmentManager.isStateSaved) return
        if (supportFragmentManager.findFragmentByTag(JALNETEC_EXPIRED_TAG) != null) return
        JalnetecExpiredBottomSheet.newInstance().show(supportFragmentManager, JALNETEC_EXPIRED_TAG)
    }

    fun dismissJalnetecExpiredFragment() {
        (supportFragmentManager.findFragmentByTag(JALNETEC_EXPIRED_TAG) as? JalnetecExpiredBottomSheet)
            ?.onSafeDismiss()
    }

    /** Posted on the event bus with each permission request's answer. */
    class PermissionsResultEvent(
        val requestCode: Int,
        val permissions: Array<out String>,
        val grantResults: IntArray,
    )

    companion object {
        private val JALNETEC_EXPIRED_TAG: String = JalnetecExpiredBottomSheet::class.java.simpleName
        private const val LANGUAGE_REQUEST_CODE = 1001
        private const val KEY_NIGHT_MODE = "key_night_mode"
    }
}
