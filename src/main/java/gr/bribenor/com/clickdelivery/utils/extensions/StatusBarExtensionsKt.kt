package gr.bribenor.com.clickdelivery.utils.extensions

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.animation.AccelerateDecelerateInterpolator
import gr.bribenor.com.clickdelivery.ViewIds

fun View.applyStatusBarTopPadding() {
    // Save original padding
    val originPadding = getTag(ViewIds.view_tag_status_bar_padding) as? Int ?: paddingTop.also {
        setTag(ViewIds.view_tag_status_bar_padding, it)
    }

    // This is 0 until insets have been dispatched to a view that called measureInsets.
    val topPadding = originPadding + InsetsHolder.insets.top
    setPadding(paddingStart, topPadding, paddingEnd, paddingBottom)
}

fun View.applyStatusBarTopMargin() {
    // Unlike the padding version, this has no cached original, so every call adds the status bar
    // height again.
    val topMargin: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
    setMarginTop(topMargin + getStatusBarHeight())
}

/**
 * Smoothly animates the view to include the status bar top padding (safe area).
 *
 * @param currentPadding Starting `paddingTop` of the view.
 * @param duration       Duration of the animation in milliseconds.
 */
fun View.animateStatusBarTopPadding(currentPadding: Int, duration: Long = 300L) {

    // Save original padding
    val originPadding = getTag(ViewIds.view_tag_status_bar_padding) as? Int ?: paddingTop.also {
        setTag(ViewIds.view_tag_status_bar_padding, it)
    }

    // Target value after animation
    val animateToPadding = originPadding + InsetsHolder.insets.top

    // Animator from "currentPadding" → "animateToPadding"
    ValueAnimator.ofInt(currentPadding, animateToPadding).apply {
        this.duration = duration
        interpolator = AccelerateDecelerateInterpolator()

        addUpdateListener { animator ->
            val animatedValue = animator.animatedValue as Int
            setPadding(paddingLeft, animatedValue, paddingRight, paddingBottom)
        }
    }.start()
}

fun getWindowMeasurements(): Rect {
    // Returns a copy, so callers cannot change the shared insets.
    return Rect(InsetsHolder.insets)
}

fun getStatusBarHeight(): Int {
    return getWindowMeasurements().top
}

val statusBarHeight: Int
    @JvmName("statusBarHeight") get() = getStatusBarHeight()

/**
 * Registers a WindowInsets listener on this [View] to automatically
 * capture system insets (top, bottom, left, right) and update the
 * shared [InsetsHolder].
 *
 * ### Behavior
 * - Whenever system insets are dispatched to this view, the updated
 *   values are stored inside [InsetsHolder.insets].
 * - The listener always returns the original [WindowInsets] to keep
 *   normal system behavior intact.
 *
 * ### Usage
 * ```
 * view.measureInsets()
 * ```
 *
 * ### Receivers
 * You can read the stored values later via:
 * ```
 * InsetsHolder.insets
 * ```
 */
fun View.measureInsets() {
    // This replaces any apply-insets listener already set on this view.
    setOnApplyWindowInsetsListener { _, insets ->
        InsetsHolder.insets.set(
            insets.systemWindowInsetLeft,
            insets.systemWindowInsetTop,
            insets.systemWindowInsetRight,
            insets.systemWindowInsetBottom
        )
        insets // must return original insets
    }
}

/**
 * Applies the WindowInsets listener of [measureInsets] to the
 * `android.R.id.content` view of this [Activity], if that view exists.
 *
 * ### Behavior
 * - Identical capture logic as [measureInsets].
 * - All captured values are stored in [InsetsHolder.insets].
 *
 * ### Usage
 * ```
 * measureInsets()
 * ```
 *
 * ### After capturing
 * ```
 * val statusBar = InsetsHolder.insets.top
 * val bottomInset = InsetsHolder.insets.bottom
 * ```
 *
 * > This function does NOT modify layout or padding.
 * > It only listens for and stores insets.
 */
fun Activity.measureInsets() {
    // Does nothing if the content view is not found.
    window.decorView.findViewById<View>(android.R.id.content)?.measureInsets()
}

/**
 * A global holder for system window insets used by the application.
 *
 * This singleton stores the current insets captured by [measureInsets].
 */
private object InsetsHolder {
    /**
     * There is one shared Rect for the whole app, and the latest dispatch overwrites it.
     */
    var insets: Rect = Rect()
}
