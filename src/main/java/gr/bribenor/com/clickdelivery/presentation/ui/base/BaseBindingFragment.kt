/*
 * A base for fragments that inflate a view binding, hand UI requests (loading, toasts, dialogs,
 * keyboard, navigation, commands) to the host activity, and drive the action bar through a host
 * that implements BaseActionBarViewHolder. The lifecycle sets the order: onAttach picks up that
 * host, onCreate records the window's status bar colour and system UI flags, onCreateView asks the
 * subclass for its binding, and onViewCreated applies the full-screen choice. onResume posts a
 * screen-loaded event, runs any pending language refresh and reports visibility. onDestroy puts
 * the recorded window state back unless the fragment is exempt. Visibility changes go to a
 * ComponentsDelegate that the subclass supplies.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base

import transition.TransitionType
import app.action.CommandsContextWrapper
import org.greenrobot.eventbus.EventBus
import ui.component.SnackType
import theme.ThemeHelper
import logging.Logger
import androidx.viewbinding.ViewBinding
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import gr.bribenor.com.clickdelivery.AnimationRes
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.account.UserAccountFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.GenericErrorDrawerDialog
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.GenericInfoBottomSheetDialog
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.components.ComponentCommandInvoker
import gr.bribenor.com.clickdelivery.presentation.ui.launcher.LauncherFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.RestaurantFragment
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivity
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.TabsNavigationListener
import gr.bribenor.com.clickdelivery.tracker.ScreenLoadedEvent
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.NightModeManager
import gr.bribenor.com.clickdelivery.utils.setPaddingTop
import gr.bribenor.com.clickdelivery.utils.extensions.applyStatusBarTopPadding
import gr.bribenor.com.clickdelivery.utils.extensions.setTransparentStatusBar
import gr.bribenor.com.clickdelivery.utils.extensions.showSnackBar

abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {

    /**
     * Non-null from onCreateView until it is cleared in onDestroyView or onDestroy; subclasses may
     * replace it.
     */
    var binding: VB? = null
        protected set

    /**
     * Throws NullPointerException when read outside that window, for example from a callback that
     * arrives after the view is destroyed.
     */
    protected val _binding: VB
        get() = binding!!

    private var previousStatusBarColor: Int = 0
    /**
     * true leads to forceEnableFullScreen in onViewCreated, false to forceDisableFullScreen, and
     * null leaves padding and status bar untouched. It must be set before onViewCreated to take
     * effect.
     */
    var isViewFullScreen: Boolean? = false

    fun setViewFullScreen(fullScreen: Boolean) {
        isViewFullScreen = fullScreen
    }
    /**
     * This runs at construction, before attach, when context is null, so it starts as the
     * layout-fullscreen flag alone; onCreate overwrites it.
     */
    private var previousSystemUIVisibility: Int? = defaultSystemUIVisibility
    private var listener: BaseActionBarViewHolder? = null
    private var componentsDelegateInternal: ComponentsDelegate? = null

    /**
     * Returns null when the host is not a BaseMvpActivity, which makes executeCommands do nothing.
     */
    private fun getCommandInvoker(): ComponentCommandInvoker? {
        return (activity as? BaseMvpActivity)?.commandInvoker
    }

    /**
     * The light-status-bar flag (dark icons) is added only in day mode; in night mode, or with no
     * context, only layout-fullscreen is returned.
     */
    private val defaultSystemUIVisibility: Int
        get() = context?.run {
            if (!NightModeManager.isNightModeEnabled(this))
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            else
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } ?: View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

    /**
     * Set through languageChanged() while the fragment may be off screen, and consumed at the next
     * onResume.
     */
    protected var languageChanged = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Recorded so that onDestroy can restore it; 0 when there is no activity.
        previousStatusBarColor = activity?.window?.statusBarColor ?: 0
        // After recreation the value saved by onSaveInstanceState wins, so the flags seen when the
        // fragment first appeared survive. The current window flags, which this fragment may
        // already have changed, are used only when nothing was saved.
        previousSystemUIVisibility = when(savedInstanceState) {
            null -> activity?.window?.decorView?.systemUiVisibility
            else -> savedInstanceState.get(ARG_UI_VISIBILITY) as? Int ?: activity?.window?.decorView?.systemUiVisibility
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val inflatedBinding = inflateViewBinding(inflater, container)
        inflatedBinding.root.setTag(ViewIds.tag_root_view, true)
        // Assigned before returning, so onViewCreated and subclasses can already use _binding.
        binding = inflatedBinding

        return inflatedBinding.root
    }

    abstract fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isViewFullScreen?.let {
            if (it) {
                forceEnableFullScreen(view)
            } else {
                forceDisableFullScreen(view)
            }
        }
    }

    /**
     * In case language changed while fragment not visible!
     */
    private fun handleLanguageChanged() {
        if (languageChanged) {
            refreshContentAndResources()
            // Reset after the refresh, so one change gives exactly one refresh.
            languageChanged = false
        }
    }

    open fun executeCommands(commandsContextWrapper: CommandsContextWrapper) {
        getCommandInvoker()?.executeCommands(commandsContextWrapper)
    }

    open fun refreshContentAndResources() {
        Logger.d("refreshContentAndResources > fragment > $tag")
    }

    open fun showSnackBar(
        snackText: String,
        snackType: SnackType = SnackType.SUCCESS,
        anchorId: Int = -1,
        parentsView: ViewGroup? = (view as? ViewGroup),
        @DrawableRes icon: Int? = null,
        @ColorRes colorRes: Int? = null,
        duration: Int = 3000,
        bottomMargin: Int = 0,
    ) {
        // With the default anchorId of -1 the lookup finds nothing and the snackbar has no anchor.
        // After the view is gone, the default parentsView is null and nothing is shown.
        val anchorView = view?.findViewById<View>(anchorId)
        parentsView?.showSnackBar(
            snackText,
            snackType,
            anchorView,
            icon,
            colorRes,
            duration,
            bottomMargin,
        )
    }

    open fun showLoading() {
        (activity as? BaseActivity?)?.showLoading()
    }

    open fun showCancelableLoading() {
        (activity as? BaseActivity?)?.showCancelableLoading()
    }

    open fun dismissLoading() {
        (activity as? BaseActivity?)?.dismissLoading()
    }

    open fun showToastMessage(message: String) {
        showToastMessageFun(message)
    }

    private fun showToastMessageFun(message: String) {
        // Nothing happens unless the host is a BaseActivity.
        if (activity is BaseActivity) {
            activity?.let {
                (it as? BaseActivity)?.showToastMessage(message)
            }
        }
    }

    open fun showMessageDialog(message: String?) {
        (activity as? BaseActivity?)?.showMessageDialog(message)
    }

    fun showMessageDialog(
        @StringRes message: Int,
        @StringRes okBtn: Int?,
        okClickListener: DialogInterface.OnClickListener?
    ) {
        (activity as? BaseActivity?)?.showMessageDialog(message, okBtn, okClickListener)
    }

    fun showMessageDialog(
        @StringRes message: Int,
        @StringRes okBtn: Int?,
        okClickListener: DialogInterface.OnClickListener?,
        @StringRes cancelBtn: Int?,
        cancelClickListener: DialogInterface.OnClickListener?,
    ) {
        (activity as? BaseActivity?)?.showMessageDialog(message, okBtn, okClickListener, cancelBtn, cancelClickListener)
    }

    fun showMessageDialog(
        @StringRes message: Int,
    ) {
        (activity as? BaseActivity?)?.showMessageDialog(message)
    }

    fun showKeyboard(view: View) {
        (activity as? BaseActivity?)?.showKeyboard(view)
    }

    fun hideKeyboard() {
        (activity as? BaseActivity?)?.hideKeyboard()
    }

    open fun showInfoDialog(
        title: String = "",
        description: String = "",
        cancelable: Boolean = true,
        buttonText: String? = null,
    ) {
        // Shown in this fragment's child manager, using the fragment's own tag as the dialog tag.
        GenericInfoBottomSheetDialog
            .newInstance(title, description, cancelable, buttonText)
            .show(childFragmentManager, tag)
    }

    // Don't pass param for default value
    protected fun showErrorDialog(
        @StringRes title: Int = StringResources.failure,
        @StringRes message: Int,
        tag: String,
    ): GenericErrorDrawerDialog? {
        // Any exception from creating or showing the dialog is printed and null is returned, for
        // example a commit after the state was saved. Callers must allow for null.
        return try {
            GenericErrorDrawerDialog.newInstance(title, message).also {
                it.show(childFragmentManager, tag)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // Don't pass param for default value
    protected fun showErrorDialog(
        @StringRes title: Int = StringResources.failure,
        @StringRes message: Int,
    ): GenericErrorDrawerDialog? {
        return try {
            GenericErrorDrawerDialog.newInstance(title, message).also {
                // it.tag is read before the dialog is added, so it is null and the dialog carries
                // no tag.
                it.show(childFragmentManager, it.tag)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // Don't pass param for default value
    protected fun showErrorDialog(
        title: String = getString(StringResources.failure),
        message: String?,
        tag: String,
    ): GenericErrorDrawerDialog? {
        // The default title is resolved with getString when the call is made, before the try
        // block, so that lookup needs an attached fragment.
        return try {
            GenericErrorDrawerDialog.newInstance(title, message).also {
                it.show(childFragmentManager, tag)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    protected fun setActionBarTitle(@StringRes title: Int) {
        // Passes a null subtitle.
        setActionBarTexts(getText(title), null)
    }

    protected fun setActionBarTexts(@StringRes title: Int, @StringRes subTitle: Int) {
        setActionBarTexts(getText(title), getText(subTitle))
    }

    protected fun setActionbarColor(@ColorInt backgroundColor: Int) {
        // This and the other action-bar helpers do nothing when the host did not implement
        // BaseActionBarViewHolder in onAttach.
        listener?.setBackground(backgroundColor)
    }

    protected fun animateActionBarColor(fromColor: Int, toColor: Int) {
        listener?.animateBackground(fromColor, toColor)
    }

    protected fun hasElevatedActionbar(elevated: Boolean) {
        listener?.isElevated(elevated)
    }

    protected fun getActionBarAttrDimension(): Int {
        // Reads the theme's actionBarSize attribute; requireContext throws when the fragment is
        // detached.
        return AppUtils.getAttributeDimension(requireContext(), androidx.appcompat.R.attr.actionBarSize)
    }

    protected fun setUpIndicator(@DrawableRes indicatorRes: Int, @StringRes contentDescription: Int) {
        listener?.setUpIndicator(indicatorRes, contentDescription)
    }

    protected fun setActionbarVisibility(visible: Boolean) {
        listener?.setActionbarVisibility(visible)
    }

    protected fun crossfadeViews(fadeInView: View?, fadeOutView: View?, duration: Long = 200L) {
        // Both views are needed; otherwise neither is animated.
        if (fadeInView == null || fadeOutView == null) return

        // At the end the faded view becomes GONE and its alpha returns to 1, so showing it later
        // does not leave it transparent.
        fadeOutView.animate().alpha(0f).setDuration(duration).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                fadeOutView.visibility = View.GONE
                fadeOutView.alpha = 1f
            }
        })

        // Alpha is zeroed before the animation starts so the incoming view does not flash at full
        // opacity; it becomes VISIBLE only when the animation starts.
        fadeInView.alpha = 0f
        fadeInView.animate().alpha(1f).setDuration(duration).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                fadeInView.alpha = 0f
                fadeInView.visibility = View.VISIBLE
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The listener stays null for hosts without an action-bar holder.
        if (context is BaseActionBarViewHolder) {
            listener = context
        }
    }

    override fun onResume() {
        super.onResume()

        // Each resume posts the subclass's screen type on the default EventBus.
        EventBus.getDefault().post(ScreenLoadedEvent(getScreenType()))

        handleLanguageChanged()
        emitScreenVisibilityChangedEvent(true)
    }

    override fun onPause() {
        super.onPause()
        emitScreenVisibilityChangedEvent(false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Saving the flags captured in onCreate lets a recreated instance restore the original
        // flags rather than ones this fragment set.
        previousSystemUIVisibility?.let { systemUIVisibility ->
            outState.putInt(ARG_UI_VISIBILITY, systemUIVisibility)
        }
    }

    override fun onDestroy() {
        // Restores the colour and flags from onCreate only for fragments that are not exempt.
        if (!shouldIgnoreStatusBarHistory()) {
            activity?.window?.statusBarColor = previousStatusBarColor
            previousSystemUIVisibility?.let {
                activity?.window?.decorView?.systemUiVisibility = it
            }
        }

        // Also cleared here for the case where onDestroyView kept it.
        binding = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared only when the remote flag returns false; when it returns true,
        // the binding lives until onDestroy.
        if (!RemoteConfigFlags.getInstance().shouldClearViewBindingOnDestroy()) {
            binding = null
        }
    }

    private fun shouldIgnoreStatusBarHistory(): Boolean {
        // Three fragment types are always exempt. For a ShopActivity host a non-null
        // shopProfileStatusBarIsDefault is reset to null and still counts as exempt, since apply
        // returns the old value. The first fragment destroyed uses up the mark, and the next one
        // restores as usual.
        return this is RestaurantFragment
                    || this is LauncherFragment
                    || this is UserAccountFragment
                    || (activity as? ShopActivity?)?.shopProfileStatusBarIsDefault?.apply {
                        (activity as? ShopActivity?)?.shopProfileStatusBarIsDefault = null
                    } != null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        try {
            // Resumed siblings in the parent manager that implement TabsNavigationListener and
            // extend this class get the same visibility first, then this fragment. With hidden =
            // true, all of them emit false.
            parentFragmentManager
                .fragments
                .filter { it.isResumed }
                .filterIsInstance<TabsNavigationListener>()
                .forEach { (it as? BaseBindingFragment<*>)?.emitScreenVisibilityChangedEvent(!hidden) }
            emitScreenVisibilityChangedEvent(!hidden)
        } catch (e: Exception) {
            // Failures are logged and reported to Crashlytics, not rethrown.
            Logger.e(e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun languageChanged() {
        languageChanged = true
    }

    /**
     * Runs the default inset handling, then returns the insets unchanged so that child views still
     * receive them; only the bottom padding of this fragment's view is adjusted.
     */
    private val mOnApplyWindowInsetsListener: (View, WindowInsetsCompat) -> WindowInsetsCompat = { v, windowInsets ->
        ViewCompat.onApplyWindowInsets(v, windowInsets)
        if (view != null && canResize()) {
            // Screen height in pixels
            val screenHeight = activity?.window?.decorView?.context?.resources?.displayMetrics?.heightPixels!!
            // When the system window inset exceeds the stable inset (an open keyboard), the bottom
            // padding becomes the first minus the second, for example 800 - 100 = 700. The stable inset is subtracted only while the screen height is at least the root
            // view's height. Otherwise the padding returns to 0.
            val bottomPadding = if (windowInsets.systemWindowInsetBottom > windowInsets.stableInsetBottom) {
                // Resize
                val diff = screenHeight - requireView().height
                windowInsets.systemWindowInsetBottom - if (diff >= 0) windowInsets.stableInsetBottom else 0
            } else {
                // Revert resizing
                0
            }
            view?.apply {
                if (paddingBottom != bottomPadding) {
                    // When the bottom padding changes, left and right padding are forced to 0 and
                    // the top padding is kept.
                    setPadding(
                        0,
                        paddingTop,
                        0,
                        bottomPadding
                    )
                }
            }
        }

        windowInsets
    }

    /**
     * Needs both an activity and a view; the resize helpers return early otherwise.
     */
    private fun canResize(): Boolean = activity != null && view != null

    @SuppressLint("WrongConstant")
    protected fun enableResize() {
        if (!canResize()) {
            return
        }
        // adjustResize makes the window report the keyboard through insets, which the listener
        // turns into bottom padding.
        activity?.window?.setSoftInputMode(
            SOFT_INPUT_ADJUST_RESIZE
        )
        view?.apply {
            ViewCompat.setOnApplyWindowInsetsListener(this, mOnApplyWindowInsetsListener)
        }
    }

    protected fun disableResize() {
        if (!canResize()) {
            return
        }
        // Only removes the listener; the soft input mode and the current padding stay as they are.
        ViewCompat.setOnApplyWindowInsetsListener(requireView(), null)
    }

    /**
     * Sent as the payload of ScreenLoadedEvent on each resume.
     */
    abstract fun getScreenType(): String

    fun setDefaultStatusBarTextColor(isLightColor: Boolean = true) {
        activity?.setTransparentStatusBar(isLightColor)
    }

    fun setWhiteStatusBarTextColor() {
        (activity as? BaseActivity)?.setWhiteStatusBarTextColor()
    }

    open fun getAppCompatActivity(): AppCompatActivity? {
        return activity as? AppCompatActivity
    }

    /**
     * Nothing happens unless the host is a BaseActivity.
     */
    fun openFragment(
        fragment: Fragment,
        clearBackStack: Boolean = false,
        addToBackStack: Boolean = true,
        replace: Boolean = false,
        transition: TransitionType = TransitionType.RIGHT_TO_LEFT
    ) {
        (activity as? BaseActivity)?.openFragment(fragment, clearBackStack, addToBackStack, replace, transition)
    }

    protected fun forceDisableFullScreen(view: View) {
        // Moves content below the status bar and paints the bar with the main background colour.
        view.applyStatusBarTopPadding()
        activity?.window?.let {
            it.statusBarColor = ThemeHelper.getThemeColor(view.context, ColorResources.colorMainBackground)
        }
    }

    protected fun forceEnableFullScreen(view: View) {
        // Lets content draw under a transparent status bar.
        view.setPaddingTop(0)
        activity?.window?.let {
            it.statusBarColor = ThemeHelper.getThemeColor(view.context, ColorResources.colorTransparent)
        }
    }

    protected fun setActionBarTexts(title: CharSequence?, subTitle: CharSequence?) {
        listener?.setTexts(title, subTitle)
    }

    open fun openChildFragment(
        fragment: Fragment,
        clearBackstack: Boolean,
    ) {

        if (clearBackstack && childFragmentManager.backStackEntryCount > 0) {
            // A null name with INCLUSIVE pops every entry, so the new child becomes the only one.
            childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        // The simple class name serves as both fragment tag and back-stack name, so two fragments
        // of the same class share it.
        val tag = fragment.javaClass.simpleName
        // add keeps the previous child underneath rather than replacing it. The container
        // ViewIds.content_frame must exist in this fragment's layout, and the four animations are
        // enter, exit, pop-enter and pop-exit.
        childFragmentManager.beginTransaction()
            .setCustomAnimations(
                AnimationRes.slide_in_right, AnimationRes.slide_out_left,
                AnimationRes.slide_in_left, AnimationRes.slide_out_right
            )
            .addToBackStack(tag)
            .add(ViewIds.content_frame, fragment, tag).commit()
    }

    protected fun setComponentsDelegateInternal(componentsDelegate: ComponentsDelegate) {
        // Until this is called, visibility events are dropped.
        componentsDelegateInternal = componentsDelegate
    }

    open fun emitScreenVisibilityChangedEvent(isVisibleToUser: Boolean) {
        componentsDelegateInternal?.onScreenVisibilityChanged(isVisibleToUser)
    }

    companion object {
        /**
         * Bundle key under which onSaveInstanceState stores the original system UI flags for
         * onCreate.
         */
        private const val ARG_UI_VISIBILITY = "arg_ui_visibility"
        const val NO_HISTORY_TAG = "no_history_tag"
    }
}
