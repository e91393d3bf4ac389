package gr.bribenor.com.clickdelivery.utils.extensions

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.utils.ViewHelper
import gr.bribenor.com.clickdelivery.utils.media.MediaImageLoader
import io.reactivex.rxjava3.disposables.Disposable
import theme.ThemeHelper

/**
 * Without promotion, or when the layer list or its inner shape is not the expected drawable type,
 * the view gets fallbackDrawable and zero padding.
 */
fun View.applyPromotedLogoOutline(
    isPromoted: Boolean = false,
    fallbackDrawable: Drawable? = null
) {
    if (isPromoted) {

        val drawable = (ContextCompat.getDrawable(
            context,
            Drawables.layer_list_promoted_logo
        )) as? LayerDrawable

        // The inner shape of the layer list is tinted with the theme's secondary CTA color before
        // it becomes the background.
        val ctaColor = ThemeHelper.getThemeColor(context, ColorResources.colorCTASecondary)
        val ctaColorDrawable =
            drawable?.findDrawableByLayerId(ViewIds.promoted_logon_inner_shape) as? GradientDrawable

        if (ctaColorDrawable != null) {
            ctaColorDrawable.setColor(ctaColor)

            background = drawable

            // The padding insets the content so the outline layer around it stays visible.
            val padding =
                resources.getDimension(DimensionResourceIds.promoted_logo_image_view_padding)
                    .toInt()
            setPadding(padding, padding, padding, padding)
        } else {
            background = fallbackDrawable
            setPadding(0, 0, 0, 0)
        }
    } else {
        background = fallbackDrawable
        setPadding(0, 0, 0, 0)
    }
}

fun View.detectKeyboardChanges(onKeyboardChange: (Boolean) -> Unit) {

    var isKeyboardShowing = false

    val keyboardGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val r = Rect()
        getWindowVisibleDisplayFrame(r)
        val screenHeight = rootView?.height ?: return@OnGlobalLayoutListener

        // The keyboard height is the root view height minus the bottom of the visible frame. For
        // example, a root of 2000 px with a frame bottom of 1200 px gives 800 px, which is above
        // 300 px (15%), so the keyboard counts as shown.
        val keypadHeight = screenHeight - r.bottom

        // The keyboard counts as shown once it covers more than 15% of the root view
        if (keypadHeight > screenHeight * 0.15) {
            // The callback fires only when the state changes, not on every layout pass.
            if (!isKeyboardShowing) {
                isKeyboardShowing = true
                onKeyboardChange(isKeyboardShowing)
            }
        } else {
            if (isKeyboardShowing) {
                isKeyboardShowing = false
                onKeyboardChange(isKeyboardShowing)
            }
        }
    }
    viewTreeObserver.addOnGlobalLayoutListener(keyboardGlobalLayoutListener)

    // The layout listener is removed on the first detach and is not added again if the view is
    // attached later.
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
        }

        override fun onViewDetachedFromWindow(v: View) {
            viewTreeObserver.removeOnGlobalLayoutListener(keyboardGlobalLayoutListener)
        }
    })
}

/**
 * Waits until the view is laid out before performing the given action.
 * Optionally runs a callback before layout is complete.
 *
 * Use this when you want to safely perform layout-dependent operations,
 * such as animations or size-based logic, after the view's layout pass.
 *
 * @param onBeforeLayout Optional callback to run before layout is performed.
 * @param onInstantLaidOut  If true, executes [execute] immediately.
 * @param execute Callback to run after the view is laid out.
 */
fun View.onSafeLayout(
    onBeforeLayout: (() -> Unit)? = null,
    onInstantLaidOut: Boolean,
    execute: () -> Unit
) {
    // Nothing runs, not even onBeforeLayout, if the context is not valid for Glide.
    if (!ViewHelper.isValidGlideContext(context)) return

    // In the instant branch, onBeforeLayout is skipped and no layout is requested.
    if (onInstantLaidOut) {
        try {
            execute()
        } catch (e: Throwable) {
            MediaImageLoader.logImageLoadSkipped(e.message ?: "", null, context, "onSafeLayout (instant)")
        }
    } else {
        onBeforeLayout?.invoke()

        // If the view is already laid out with no pending layout, execute runs right away instead
        // of waiting.
        if (isLaidOut && !isLayoutRequested) {
            try {
                if (ViewHelper.isValidGlideContext(context)) {
                    execute()
                }
            } catch (e: Throwable) {
                MediaImageLoader.logImageLoadSkipped(e.message ?: "", null, context, "onSafeLayout (deferred)")
            }
        } else {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first, so execute runs at most once, even if it
                    // throws or layout happens again.
                    v.removeOnLayoutChangeListener(this)
                    try {
                        if (ViewHelper.isValidGlideContext(context)) {
                            execute()
                        }
                    } catch (e: Throwable) {
                        MediaImageLoader.logImageLoadSkipped(e.message ?: "", null, context, "onSafeLayout (deferred)")
                    }
                }
            })
        }

        // A layout pass is forced in both deferred branches, so the listener gets a layout change
        // to react to.
        requestLayout()
    }
}

/**
 * Executes an RxJava reactive chain [Disposable] [rxChain],
 * automatically disposing it when the view’s lifecycle ends.
 *
 * Behavior:
 * - Uses the view's [LifecycleOwner] if available (via [ViewTreeLifecycleOwner]).
 * - If no lifecycle is found, waits until the view is attached to the window.
 * - If the view is not attached and removed immediately, ensures disposal.
 */
fun View.safeRxInvoke(rxChain: () -> Disposable) {
    val lifecycleOwner = findViewTreeLifecycleOwner()
    val lifecycle = lifecycleOwner?.lifecycle

    if (lifecycle != null) {
        lifecycle.safeRxInvoke(rxChain)
    } else {
        var disposable: Disposable? = null

        // When the view is not attached, rxChain runs on the first attach, and that listener
        // disposes it and removes itself on the next detach so the chain starts only once.
        if (isAttachedToWindow) {
            disposable = rxChain()
        } else {
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    disposable = rxChain()
                }

                override fun onViewDetachedFromWindow(v: View) {
                    removeOnAttachStateChangeListener(this)
                    disposable?.dispose()
                }
            })
        }

        if (!isAttachedToWindow) {
            disposable?.dispose()
        } else {
            // When attached, the chain has already started, and a one-shot detach listener
            // disposes it.
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewDetachedFromWindow(v: View) {
                    removeOnAttachStateChangeListener(this)
                    disposable?.dispose()
                }

                override fun onViewAttachedToWindow(v: View) {
                }
            })
        }
    }
}

/**
 * Safely applies a hex color string to the view's backgroundTintList.
 * Falls back to the theme color identified by [fallbackAttrRes] if the hex is invalid or null.
 *
 * @param hex A hex color string (e.g. "#FF5722") or null.
 * @param fallbackAttrRes A theme color attribute resource used if the hex is invalid (e.g. colorPrimary).
 */
fun View.setBackgroundColorSafely(hex: String?, fallbackAttrRes: Int) {
    // Only #RRGGBB or #AARRGGBB pass. Values like "#F00" or "FF5722" fall back to the theme color,
    // so parseColor never sees them.
    val noBadHex = Regex("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{8})$")
    val color = if (hex != null && noBadHex.matches(hex)) {
        ColorStateList.valueOf(Color.parseColor(hex))
    } else {
        ColorStateList.valueOf(ThemeHelper.getThemeColor(context, fallbackAttrRes))
    }
    backgroundTintList = color
}

fun View.toBitmap(
    width: Int = measuredWidth,
    height: Int = measuredHeight
): Bitmap {
    // createBitmap throws if either size is 0, for example when the view has not been measured
    // yet.
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    background?.draw(canvas)
    draw(canvas)
    return bitmap
}
