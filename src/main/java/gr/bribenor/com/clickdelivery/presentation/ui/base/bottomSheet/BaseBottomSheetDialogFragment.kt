/*
 * Shows a subclass's ViewBinding as a bottom sheet inside a full-screen dialog, hosted in one of
 * two shared base layouts that both carry a content container driven by a BottomSheetBehavior.
 * onCreateView inflates the base layout, builds the behavior on its content and adds the subclass
 * view to it; onViewCreated then wires the close controls, sets up the behavior, expands the sheet
 * after layout and adds a global layout listener that watches for the keyboard. Each slide or
 * layout pass moves the floating button to sit above the content and switches the sheet between
 * full screen and wrap-content as the button's top crosses the status bar. Every close path ends
 * in onSafeDismiss, which reports a BottomSheetAction to the listener, hides the sheet and then
 * dismisses the dialog; isDismissEventHandled keeps the STATE_HIDDEN callback from reporting the
 * same close a second time.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.widget.TextView
import app.ui.binding.BaseBottomSheetBinding
import app.ui.binding.BaseBottomSheetNewBinding
import screen.ScreenType
import ui.component.SnackType
import logging.Logger
import theme.ThemeHelper
import gr.bribenor.com.clickdelivery.ColorRes
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.StyleRes
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetAction
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.LimitedResourcesMonitor
import gr.bribenor.com.clickdelivery.utils.NightModeManager
import gr.bribenor.com.clickdelivery.utils.extensions.canBeShown
import gr.bribenor.com.clickdelivery.utils.extensions.showSnackBar
import gr.bribenor.com.clickdelivery.utils.extensions.statusBarHeight
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import kotlin.math.abs

abstract class BaseBottomSheetDialogFragment<VB : ViewBinding> : DialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside the view's lifetime.
     */
    var binding: VB? = null
        protected set
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView.
     */
    protected val _binding get() = binding!!

    var mScreenType = ScreenType.OTHER
    /**
     * Taken from mScreenType once, at construction; assigning mScreenType later does not change
     * it.
     */
    var mScreenName = mScreenType.toString()

    protected var rootView: View? = null
    /**
     * Bound only when usesNewBaseLayout is false; otherwise baseBottomSheetBinding is bound, so at
     * most one of the two is non-null.
     */
    private var baseBinding: BaseBottomSheetBinding? = null
    /** The newer base layout's binding, set instead of baseBinding when [usesNewBaseLayout]. */
    var baseBottomSheetBinding: BaseBottomSheetNewBinding? = null
        private set
    /** True hosts the sheet in layout_base_bottom_sheet_new (toolbars, search view) instead of the old base layout. */
    protected open val usesNewBaseLayout: Boolean = false
    // The base views both layouts share, from whichever binding is set.
    private val baseRootView: View? get() = baseBinding?.baseBottomSheetRootView ?: baseBottomSheetBinding?.baseBottomSheetRootView
    private val baseContent: ViewGroup? get() = baseBinding?.bottomSheetContent ?: baseBottomSheetBinding?.bottomSheetContent
    private val baseCoordinator: View? get() = baseBinding?.bottomSheetCoordinator ?: baseBottomSheetBinding?.bottomSheetCoordinator
    private val baseFloatBtn: View? get() = baseBinding?.bottomSheetFloatBtn ?: baseBottomSheetBinding?.bottomSheetFloatBtn
    private val baseToolbar: View? get() = baseBinding?.toolbar ?: baseBottomSheetBinding?.toolbar
    private val baseElevationView: View? get() = baseBinding?.elevationView ?: baseBottomSheetBinding?.elevationView
    /**
     * The new layout keeps the close button and title inside baseToolbarContainer rather than at
     * the top level.
     */
    private val baseToolbarClose: View? get() = baseBinding?.bottomSheetToolbarClose ?: baseBottomSheetBinding?.baseToolbarContainer?.bottomSheetToolbarClose
    private val baseToolbarTitle: TextView? get() = baseBinding?.bottomSheetToolbarTitle ?: baseBottomSheetBinding?.baseToolbarContainer?.bottomSheetToolbarTitle
    // Its JVM setter is named apart from setBottomSheetDismissListener below, which has the same signature.
    @set:JvmName("assignBottomSheetDismissListener")
    var bottomSheetDismissListener: OnBottomSheetDismissListener? = null
    var fullscreenListener: FullscreenListener? = null
    private var mBottomSheetStateChangeListener: BottomSheetStateChangeListener? = null
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    /** A half-screen sheet keeps its height and never switches to full screen. */
    open val isHalfScreen: Boolean = false
    open val shouldShowShadow: Boolean = true
    /** The content's top padding; null keeps the layout's. */
    open val paddingTop: Int? = null
    open val contentMatchParent: Boolean = false
    /**
     * Set to true by every explicit close; the STATE_HIDDEN callback reads it to choose between
     * reporting REJECT and only dismissing. No code here sets it back to false.
     */
    var isDismissEventHandled = false
    var isKeyboardOpen: Boolean = false
    /**
     * The last visible display frame from the global layout listener; null until the first layout
     * pass, so screenHeight is 0 until then.
     */
    private var rect: Rect? = null
    private var screenHeightDisplayMetrics: Int = 0
    private val displayMetrics = DisplayMetrics()
    /**
     * Updated on the content's next posted pass rather than at once, so calls made before that
     * pass still see the old mode.
     */
    private var isNowFullScreen = false
    var toolbarHasShadow = true
    /** Runs once the sheet's dialog is dismissed, however that happened. */
    var onDismissed: (() -> Unit)? = null
        @JvmName("assignOnDismissed") set

    protected val hasLimitedResources: Boolean
        get() = LimitedResourcesMonitor.hasLimitedResources

    abstract fun inflate(inflater: LayoutInflater): VB

    /**
     * The screen y of the floating button's top; stays 0 when there is no button, because the
     * array is never filled.
     */
    private val fabLocationY: Int
        get() {
            val location = IntArray(2)
            baseFloatBtn?.getLocationOnScreen(location)
            return location[1]
        }

    private val screenHeight: Int
        get() = rect?.bottom ?: 0

    /**
     * Every control here marks the close as handled and reports REJECT before hiding the sheet.
     */
    private fun initListeners() {
        baseFloatBtn?.setOnClickListener {
            isDismissEventHandled = true
            this.onSafeDismiss(BottomSheetAction.REJECT)
        }

        // Only the old base layout has this container, so with the new layout there is no
        // click-to-close outside the content.
        baseBinding?.bottomSheetBaseContainer?.setOnClickListener {
            isDismissEventHandled = true
            this.onSafeDismiss(BottomSheetAction.REJECT)
        }

        baseToolbarClose?.setOnClickListener {
            isDismissEventHandled = true
            this.onSafeDismiss(BottomSheetAction.REJECT)
        }
    }

    private fun initToolbarButton() {
        baseToolbarClose?.visible(true)
    }

    /**
     * Reports full screen, stretches the coordinator to the parent and colours the status bar with
     * the main background.
     */
    private fun makeBottomSheetFullScreen() {
        fullscreenListener?.onFullScreen()
        setLayoutHeightMatchParent()
        context?.let {
            dialog?.window?.statusBarColor = ThemeHelper.getThemeColor(it, ColorResources.colorMainBackground)
            if (NightModeManager.isNightModeEnabled(it)) {
                // In night mode this clears the light-status-bar flag so the icons stay light on
                // the dark background; in day mode they turn dark.
                dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            } else {
                dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }

        baseContent?.let { content ->
            baseToolbar?.visible(true)
            content.post {
                isNowFullScreen = true
            }
        }
    }

    /**
     * Undoes makeBottomSheetFullScreen: coordinator back to wrap-content, transparent status bar,
     * toolbar hidden.
     */
    private fun makeBottomSheetWrapContent() {
        setLayoutHeightWrapContent()

        context?.let {
            dialog?.window?.statusBarColor = ThemeHelper.getThemeColor(it, ColorResources.colorTransparent)
        }
        // Zero clears any light-status-bar flag that full-screen mode set.
        dialog?.window?.decorView?.systemUiVisibility = 0

        baseToolbar?.visible(false, View.INVISIBLE)
        // onHalfScreen fires only while the button's top sits more than 60dp below the status bar
        // height; e.g. if 60dp is 180px and the status bar is 72px, a button top at 300 gives 120
        // > 72 and fires, while one at 200 gives 20 and does not.
        if (fabLocationY - AppUtils.convertDpToPixel(60) > statusBarHeight) {
            fullscreenListener?.onHalfScreen()
        }
        baseContent?.post {
            isNowFullScreen = false
        }
    }

    /**
     * Zeroes only the content's top padding and keeps its left, right and bottom padding.
     */
    protected fun removeContentTopPadding() {
        baseContent?.apply {
            setPadding(paddingLeft, 0, paddingRight, paddingBottom)
        }
    }

    private fun setLayoutHeightWrapContent() {
        val layoutParams = baseCoordinator?.layoutParams
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        baseCoordinator?.layoutParams = layoutParams
    }

    private fun setLayoutHeightMatchParent() {
        val layoutParams = baseCoordinator?.layoutParams
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        baseCoordinator?.layoutParams = layoutParams
    }

    /**
     * Pins the floating button above the content's top edge and picks the sheet mode from where
     * the button ends up.
     */
    private fun slideBottomSheetListener(slideOffset: Float = 1f) {
        val location = IntArray(2)

        baseContent?.getLocationOnScreen(location)
        val y = location[1]

        // For example, with a screen bottom of 2000, a content top at 1200 and 32dp equal to 96px
        // this gives -(800 + 96) = -896, lifting the button 896px from its laid-out place.
        val bottomMarginFab = -(this.screenHeight - y + AppUtils.convertDpToPixel(32))

        baseFloatBtn?.translationY = bottomMarginFab.toFloat()
        // Read after the translation above is set, and 10dp is taken off the button's top before
        // it is compared with the status bar height.
        val fabTop = fabLocationY - AppUtils.convertDpToPixel(10)

        // Half-screen sheets, or a fragment with no activity, keep their current mode; the
        // isNowFullScreen checks make each switch run only when the button crosses the status bar.
        activity?.takeIf { !isHalfScreen }?.let {
            if ((fabTop <= statusBarHeight) && !isNowFullScreen) {
                makeBottomSheetFullScreen()
            } else if (fabTop > statusBarHeight && isNowFullScreen) {
                makeBottomSheetWrapContent()
            }
        }
    }

    /**
     * If the first dismiss throws, the error is logged and the dismiss is tried once more; a
     * second failure reaches the caller.
     */
    private fun tryToDismiss() {
        try {
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            Logger.logError(e)
            dismissAllowingStateLoss()
        }
    }

    /**
     * Does nothing until the base binding exists, and onViewCreated resets this view from
     * shouldShowShadow, so call it after onViewCreated.
     */
    fun disableElevation() {
        baseElevationView?.visible(false)
    }

    /**
     * Runs the same check as a slide, so the sheet goes full screen only if the button's top is
     * already at or above the status bar.
     */
    protected fun forceFullScreen() {
        slideBottomSheetListener()
    }

    /**
     * Only STATE_HIDDEN acts; the other states are just logged.
     */
    private val sheetCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_DRAGGING -> {
                    Log.w("BOTTOM_SHEET_STATE", "DRAGGING")
                }
                BottomSheetBehavior.STATE_SETTLING -> {
                    Log.w("BOTTOM_SHEET_STATE", "STATE_SETTLING")
                }
                BottomSheetBehavior.STATE_EXPANDED -> {
                    Log.w("BOTTOM_SHEET_STATE", "EXPANDED")
                }
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    Log.w("BOTTOM_SHEET_STATE", "COLLAPSED")
                }
                BottomSheetBehavior.STATE_HIDDEN -> {
                    Logger.log("STATE_HIDDEN -> isDismissEventHandled : $isDismissEventHandled")
                    // A hide that no close control started, such as a swipe down, is reported as
                    // REJECT; an already handled close only finishes the dismiss.
                    if (!isDismissEventHandled) {
                        this@BaseBottomSheetDialogFragment.onSafeDismiss(BottomSheetAction.REJECT)
                    } else {
                        this@BaseBottomSheetDialogFragment.onSafeDismiss()
                    }
                }

                BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                    Log.w("BOTTOM_SHEET_STATE", "HALF_EXPANDED")
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Every drag frame re-pins the button and may switch between full screen and
            // wrap-content.
            slideBottomSheetListener(slideOffset)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        Logger.log("onCancel")
        // Cancelling the dialog closes through the same path as the close controls, reporting
        // REJECT.
        onSafeDismiss(BottomSheetAction.REJECT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The full-screen dialog theme lets the base layout span the whole window so the sheet can
        // grow to full height.
        setStyle(STYLE_NO_TITLE, gr.bribenor.com.clickdelivery.StyleRes.FullScreenDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val mDialog = super.onCreateDialog(savedInstanceState)
        // No dim; the translucent grey window background below serves as the scrim, with
        // ColorRes.greyTransparent used when there is no context.
        mDialog.window?.setDimAmount(0f)
        mDialog.window?.setBackgroundDrawable(ColorDrawable(context?.let { ThemeHelper.getThemeColor(it, ColorResources.colorAlwaysGreyDarkTransparent) } ?: ColorRes.greyTransparent))
        mDialog.window?.statusBarColor = ThemeHelper.getThemeColor(mDialog.context, ColorResources.colorTransparent)
        return mDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // When container is null the true flag has no effect and the inflated base layout itself
        // is returned.
        rootView = inflater.inflate(if (usesNewBaseLayout) LayoutIds.layout_base_bottom_sheet_new else LayoutIds.layout_base_bottom_sheet, container, true)
        rootView?.let {
            if (usesNewBaseLayout) baseBottomSheetBinding = BaseBottomSheetNewBinding.bind(it) else baseBinding = BaseBottomSheetBinding.bind(it)
            // BottomSheetBehavior.from throws unless the content's layout params carry a
            // BottomSheetBehavior, so both base layouts must declare one on this container.
            baseContent?.let { layout ->
                bottomSheetBehavior = BottomSheetBehavior.from(layout)
            }
            // init binding of current layout to fragment
            binding = inflate(inflater)
            // The subclass view goes inside the behavior's content view, so it slides with the
            // sheet.
            baseContent?.addView(binding?.root)
        }

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once these are null every base view getter returns null, so later calls such as the
        // delayed dismiss or setToolbarTitle leave the views alone.
        binding = null
        baseBinding = null
        baseBottomSheetBinding = null
    }

    open fun onSafeDismiss(bottomSheetDismissState: BottomSheetAction) {
        // The listener hears the action before the sheet hides; calling this twice reports twice.
        bottomSheetDismissListener?.onBottomSheetDismiss(bottomSheetDismissState)
        onSafeDismiss()
    }

    /**
     * If the sheet is already hidden the dialog is dismissed at once; otherwise setting
     * STATE_HIDDEN animates the sheet out and its callback comes back here to dismiss, with a
     * 1000ms posted dismiss as a fallback.
     */
    open fun onSafeDismiss() {
        if (this.bottomSheetBehavior?.state == BottomSheetBehavior.STATE_HIDDEN) {
            tryToDismiss()
        } else {
            isDismissEventHandled = true
            this.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            Handler().postDelayed({
                tryToDismiss()
            }, 1000)
        }
    }

    /**
     * Declared as a fun interface so callers can pass a lambda.
     */
    fun interface OnBottomSheetDismissListener {
        fun onBottomSheetDismiss(bottomSheetDismissState: BottomSheetAction)
    }

    /** The dismiss listener under the name some screens use. */
    interface BottomSheetDismissListener : OnBottomSheetDismissListener

    /**
     * Called by makeBottomSheetFullScreen and makeBottomSheetWrapContent when the sheet changes
     * mode.
     */
    interface FullscreenListener {
        fun onFullScreen()

        fun onHalfScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbarButton()
        initListeners()
        // A null paddingTop leaves the padding from the layout unchanged.
        paddingTop?.let { top -> baseContent?.apply { setPadding(paddingLeft, top, paddingRight, paddingBottom) } }
        baseElevationView?.visible(shouldShowShadow)
        // Starts the coordinator at full height instead of waiting for the button to reach the
        // status bar.
        if (contentMatchParent) setLayoutHeightMatchParent()
        bottomSheetBehavior?.addBottomSheetCallback(sheetCallback)
        // Hideable is needed for onSafeDismiss to set STATE_HIDDEN, and skipCollapsed makes a drag
        // down hide the sheet rather than stop it at a collapsed height.
        bottomSheetBehavior?.isHideable = true
        bottomSheetBehavior?.isFitToContents = true
        bottomSheetBehavior?.skipCollapsed = true

        // Expand the sheet once the view has been laid out
        view.post {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // Detect the soft keyboard by comparing the visible frame with the screen height
        baseRootView?.viewTreeObserver?.addOnGlobalLayoutListener {
            // Called on every layout pass of the base root, so the keyboard state and the button
            // position are rechecked after each layout.
            val r = Rect()
            baseRootView?.getWindowVisibleDisplayFrame(r)
            this.rect = r
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            this.screenHeightDisplayMetrics = displayMetrics.heightPixels

            val actualHeight = this.rect?.bottom ?: 0

            val difference = abs(screenHeightDisplayMetrics - actualHeight)

            // The keyboard counts as open when more than 15% of the screen is hidden; e.g. with
            // heightPixels 2000 and a visible bottom at 1200 the gap of 800 is over 300.
            if (difference > screenHeightDisplayMetrics * 0.15) {
                isKeyboardOpen = true
                Logger.log("OPEN")
            } else if (isKeyboardOpen) {
                // When the keyboard closes the sheet drops back to wrap-content, and the slide
                // check that follows may switch it to full screen again.
                makeBottomSheetWrapContent()
                isKeyboardOpen = false
                Logger.log("CLOSED")
            }
            slideBottomSheetListener()
        }
    }

    /**
     * Same as assigning onDismissed, whose JVM setter has a different name so this method does not
     * clash with it.
     */
    fun setOnDismissed(listener: () -> Unit) {
        onDismissed = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the dialog has been dismissed, whichever path started the dismiss.
        onDismissed?.invoke()
    }

    fun setBottomSheetDismissListener(listener: OnBottomSheetDismissListener) {
        bottomSheetDismissListener = listener
    }

    fun setBottomSheetResizeListener(listener: FullscreenListener) {
        fullscreenListener = listener
    }

    fun setBottomStateChangeListener(listener: BottomSheetStateChangeListener) {
    }

    /**
     * Uses the fragment's context, which is null once the fragment is detached.
     */
    open fun showToastMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Shows a snack over [group], by default the sheet's own view, anchored to the view [anchorId]
     * names when the sheet holds it and moved by [anchorOffset] pixels.
     */
    open fun showSnackBar(
        snackText: String,
        snackType: SnackType = SnackType.SUCCESS,
        anchorId: Int = View.NO_ID,
        group: ViewGroup? = view as? ViewGroup,
        marginLeft: Int? = null,
        marginBottom: Int? = null,
        duration: Int = 3000,
        anchorOffset: Int = 0
    ) {
        // View.NO_ID makes findViewById return null, so by default the snack has no anchor; an id
        // outside this sheet's view also gives none.
        group?.showSnackBar(
            snackText,
            snackType,
            view?.findViewById(anchorId),
            visibilityDuration = duration,
            pixelYOffset = anchorOffset
        )
    }

    /** A snack over the sheet's own view in the given text and background colours; [marginBottom] as in the form above. */
    fun showSnackBar(snackText: String, snackType: SnackType, textColor: Int?, backgroundColor: Int?, marginBottom: Int? = null) {
        (view as? ViewGroup)?.showSnackBar(snackText, snackType, textColor = textColor, backgroundColor = backgroundColor)
    }

    /** Paints the sheet's content with the drawable [drawableRes] in place of its own background. */
    protected fun updateFragmentBackground(drawableRes: Int) {
        // Replaces the content's background, not the dialog window's grey background.
        baseContent?.setBackgroundResource(drawableRes)
    }

    /** [maxLines], when given, caps the title's lines; otherwise the layout's limit stays. */
    fun setToolbarTitle(title: String, maxLines: Int? = null) {
        baseToolbarTitle?.setTranslatableText(title)
        // Only the title view of the base layout in use is set; before onCreateView or after
        // onDestroyView the call does nothing.
        maxLines?.let { baseToolbarTitle?.maxLines = it }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // When the manager cannot show the sheet it is silently skipped, and exceptions are
            // logged and sent to Crashlytics instead of being thrown.
            if (manager.canBeShown()) {
                super.show(manager, tag)
            }
        } catch (e: Exception) {
            Logger.logError(e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        try {
            if (manager.canBeShown()) {
                super.showNow(manager, tag)
            }
        } catch (e: Exception) {
            Logger.logError(e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        return try {
            super.show(transaction, tag)
        } catch (e: Exception) {
            Logger.logError(e)
            FirebaseCrashlytics.getInstance().recordException(e)
            // Returns -1 on failure in place of the back stack id that super.show returns.
            return -1
        }
    }

    fun toolbarHasNoShadow() {
        this.toolbarHasShadow = false
    }

    interface BottomSheetStateChangeListener
}
