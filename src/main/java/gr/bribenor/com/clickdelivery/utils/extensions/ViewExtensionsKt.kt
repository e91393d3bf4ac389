/*
 * Extension helpers for Android views, URIs and activities: visibility and margin changes,
 * null-guarded lets, scrolling, throttled clicks, paired Result handling, file name and size
 * lookup, map and web intents, HTML text, layered shadow backgrounds and keyboard focus. Most
 * helpers stand alone. Both singleClick overloads go through one private Flowable factory, and
 * every throttled listener reads and writes the same ClickThrottle.lastClicked timestamp. The two
 * shadow builders stack a gradient layer under a filled shape in a LayerDrawable, and
 * addShadowToViewGroup takes that gradient from addLinearGradient or addRadialGradient. margin
 * relies on the reified layoutParams helper.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.net.Uri
import android.provider.OpenableColumns
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.core.net.toUri
import androidx.core.text.HtmlCompat
import androidx.core.widget.NestedScrollView

import com.google.firebase.crashlytics.FirebaseCrashlytics

import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.FlowableEmitter

import java.lang.ref.WeakReference
import java.util.Locale

import logging.Logger

import theme.ThemeHelper.getThemeColor

/**
 * A null receiver does nothing. The hidden state defaults to GONE, but callers may pass INVISIBLE,
 * and the view is only written when its state actually changes.
 */
fun View?.visible(isVisible: Boolean, dimension: Int = View.GONE) {
    val visibility = if (isVisible) View.VISIBLE else dimension
    if (this?.visibility != visibility) {
        this?.visibility = visibility
    }
}

/**
 * Returns null as soon as any argument is null. A null result can also come from block itself, so
 * it does not prove an argument was missing.
 */
fun <T1, T2, T3, R> safeLet(
    p1: T1?,
    p2: T2?,
    p3: T3?,
    block: (T1, T2, T3) -> R?,
): R? {
    return if (p1 != null && p2 != null && p3 != null) {
        block(p1, p2, p3)
    } else {
        null
    }
}

fun <T1, T2, T3, T4, R> safeLet(
    p1: T1?,
    p2: T2?,
    p3: T3?,
    p4: T4?,
    block: (T1, T2, T3, T4) -> R?,
): R? {
    return if (p1 != null && p2 != null && p3 != null && p4 != null) {
        block(p1, p2, p3, p4)
    } else {
        null
    }
}

fun <T1, T2, T3, T4, T5, R> safeLet(
    p1: T1?,
    p2: T2?,
    p3: T3?,
    p4: T4?,
    p5: T5?,
    block: (T1, T2, T3, T4, T5) -> R?,
): R? {
    return if (p1 != null && p2 != null && p3 != null && p4 != null && p5 != null) {
        block(p1, p2, p3, p4, p5)
    } else {
        null
    }
}

/**
 * Unlike the other overloads, the type parameters are bounded by Any, so the lambda receives
 * non-null types directly.
 */
fun <T1 : Any, T2 : Any, R : Any> safeLet(p1: T1?, p2: T2?, block: (T1, T2) -> R?): R? {
    return if (p1 != null && p2 != null) block(p1, p2) else null
}

/**
 * Scrolls by the distance between the last child's bottom plus bottom padding and the visible
 * bottom edge; e.g. child bottom 2000, padding 16, scrollY 500, height 1000 gives 516. Requires at
 * least one child.
 */
fun NestedScrollView.scrollToBottom() {
    val bottom = getChildAt(childCount - 1).bottom + paddingBottom
    val deltaY: Int = bottom - (scrollY + height)
    smoothScrollBy(0, deltaY)
}

/**
 * Stops offset pixels short of the bottom; with the numbers above and offset 100 the delta is 416.
 */
fun NestedScrollView.scrollToBottom(offset: Int) {
    val bottom = getChildAt(childCount - 1).bottom + paddingBottom
    val deltaY: Int = bottom - (scrollY + height + offset)
    smoothScrollBy(0, deltaY)
}

/**
 * The click listener is installed on subscription and replaces any existing one, and cancellation
 * clears it. With duration 550 and a previous click at 1000 ms, a click at 1400 ms is ignored (400
 * is not above 550), while one at 1600 ms is emitted. The timestamp is shared, so a click on one
 * view also throttles every other view. DROP discards emissions the subscriber cannot yet take.
 */
private fun singleClick(
    view: View,
    duration: Long = 550L,
): Flowable<Unit> {
    return Flowable.create({ emitter: FlowableEmitter<Unit> ->
        view.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - ClickThrottle.lastClicked > duration) {
                ClickThrottle.lastClicked = currentTime
                emitter.onNext(Unit)
            }
        }
        emitter.setCancellable {
            view.setOnClickListener(null)
        }
    }, BackpressureStrategy.DROP)
        .subscribeOn(AndroidSchedulers.mainThread())
}

@SuppressLint("CheckResult")
fun View.singleClick(
    duration: Long = 550L,
    onClick: () -> Unit,
) {
    // The Disposable is discarded, so the listener stays until it is replaced. If onClick throws,
    // RxJava sends the error to the logging handler and cancels the Flowable, which clears the
    // listener, so later clicks do nothing.
    singleClick(this, duration).subscribe(
        {
            onClick.invoke()
        },
        { Logger.logError(it, "Error while using single click") },
    )
}

@SuppressLint("CheckResult")
fun View.singleClick(onClick: () -> Unit) {
    singleClick(this, 550L).subscribe(
        {
            onClick.invoke()
        },
        { Logger.logError(it, "Error while using single click") },
    )
}

/**
 * The action can run twice, first for the first failure and then for the second, and the same pair
 * is returned for chaining.
 */
fun <A, B> Pair<Result<A>, Result<B>>.onFailure(action: (Throwable) -> Unit): Pair<Result<A>, Result<B>> {
    first.exceptionOrNull()?.let { action.invoke(it) }
    second.exceptionOrNull()?.let { action.invoke(it) }
    return this
}

fun <A, B> Pair<Result<A>, Result<B>>.onSuccess(
    action: (Pair<A, B>) -> Unit,
): Pair<Result<A>, Result<B>> {
    // getOrThrow cannot throw here because both results were checked as successes.
    if (first.isSuccess && second.isSuccess) {
        val value1 = first.getOrThrow()
        val value2 = second.getOrThrow()
        action.invoke(Pair(value1, value2))
    }
    return this
}

fun Uri.fileName(context: Context): String {
    return try {
        // The cursor is closed by use. A null cursor, a missing DISPLAY_NAME column, an empty
        // result or any exception all fall back to parsing the URI text.
        context.contentResolver.query(this, null, null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (index != -1 && cursor.moveToFirst()) cursor.getString(index) else fileNameFallback()
        } ?: fileNameFallback()
    } catch (e: Exception) {
        fileNameFallback()
    }
}

private fun Uri.fileNameFallback(): String {
    val endEncodedPart = toString().substringAfterLast("%2F", "")
    return endEncodedPart.takeIf { it.isNotEmpty() }
        ?: toString().substringAfterLast('/', "").takeIf { it.isNotEmpty() }
        ?: toString()
}

fun Uri.fileSize(context: Context): String {
    return try {
        context.contentResolver.query(
            this, null, null, null, null,
        )?.use { cursor ->

            val sizeIndex: Int = cursor.getColumnIndex(OpenableColumns.SIZE)
            // Divides bytes by 1048576 and prints two decimals in the default locale, so 1572864
            // bytes gives "1.50MB" or "1,50MB". A null cursor, a missing column, no rows or an
            // exception (which is logged) all give "N/A".
            if (sizeIndex != -1 && cursor.moveToFirst()) {
                // bytes per megabyte
                "${String.format(Locale.getDefault(), "%.2fMB", (cursor.getLong(sizeIndex) / 1048576.0))}"
            } else {
                "N/A"
            }
        } ?: "N/A"
    } catch (e: Exception) {
        Logger.log(e)
        "N/A"
    }
}

fun Activity.openWebPage(uri: Uri?) {
    val intent = Intent(Intent.ACTION_VIEW, uri)
    // Starts the activity only when some app resolves the intent; otherwise nothing happens.
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
    }
}

fun isTransparent(color: ComposeColor): Boolean {
    // Only an exact zero alpha counts, so a nearly invisible color returns false.
    return color.alpha == 0.0f
}

fun Activity.openMapsNavigation(latitude: Double, longitude: Double, label: String) {
    val geoUri = "geo:$latitude,$longitude"
    // For 37.98, 23.72 and the label "Shop" this builds
    // "geo:37.98,23.72?q=37.98%2C23.72(Shop)&z=16"; Uri.encode escapes the comma but leaves the
    // parentheses.
    val uri = Uri.parse("$geoUri?q=${Uri.encode("$latitude,$longitude($label)")}&z=16")

    val intent = Intent(Intent.ACTION_VIEW, uri)
    // Any exception, such as no app handling geo URIs, is printed, recorded in Crashlytics and
    // followed by a browser link fallback.
    try {
        startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
        FirebaseCrashlytics.getInstance()
            .recordException(e)
        WeakReference<Context>(this).openMapsInBrowser(latitude, longitude)
    }
}

/**
 * Does nothing once the referenced context is gone or no app resolves the link. The link carries
 * only coordinates, so the label is dropped.
 */
private fun WeakReference<Context>.openMapsInBrowser(latitude: Double? = 0.0, longitude: Double? = 0.0) {
    val link = "http://maps.google.com?q=$latitude,$longitude"
    Intent(Intent.ACTION_VIEW, link.toUri()).apply {
        get()?.let { context ->
            if (resolveActivity(context.packageManager) != null) {
                context.startActivity(this)
            }
        }
    }
}

fun TextView.setHtmlTextOrHide(html: String?) {
    // Null or blank HTML hides the view. Otherwise the view is shown at once, and its text changes
    // whenever the callback delivers non-null text; a null translation leaves the previous text in
    // place.
    if (html.isNullOrBlank()) {
        visibility = View.GONE
    } else {
        setTranslatableText(html) { translatedText ->
            if (translatedText != null) {
                text = HtmlCompat.fromHtml(translatedText, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
        }
        visibility = View.VISIBLE
    }
}

/**
 * radius and elevation are dimension resource ids, and backgroundColor is resolved through
 * getThemeColor. Clipping is switched off on the view and its parent so that the shadow layer,
 * which extends outside the view through negative insets, can be drawn.
 */
fun View.addShadowToViewGroup(
    radius: Int = DimensionResourceIds.generic_small_horizontal_spacing,
    elevation: Int = DimensionResourceIds.generic_small_horizontal_spacing,
    shadowAlignment: AnchorPosition = AnchorPosition.TOP,
    backgroundColor: Int = ColorResources.colorMainBackground,

) {
    (parent as? ViewGroup)?.clipToPadding = false
    (parent as? ViewGroup)?.clipChildren = false
    (this as? ViewGroup)?.clipToPadding = false
    (this as? ViewGroup)?.clipChildren = false
    clipToOutline = false
    val shadowColor = context.getThemeColor(ColorResources.colorAlwaysGreyDark)
    val shadowHorizontalOffset = context?.resources?.getDimension(elevation)?.toInt() ?: 0
    val r = context?.resources?.getDimension(radius) ?: 0f

    // TOP extends the shadow upward only, BOTTOM downward only, and FLOATING on all four sides;
    // e.g. an 8px FLOATING elevation gives layer 0 an inset of -8 on every edge.
    val shadowOffsetToTop = if (shadowAlignment == AnchorPosition.TOP || shadowAlignment == AnchorPosition.FLOATING) shadowHorizontalOffset else 0
    val shadowOffsetToBottom = if (shadowAlignment == AnchorPosition.BOTTOM || shadowAlignment == AnchorPosition.FLOATING) shadowHorizontalOffset else 0
    val startAndEndOffset = when (shadowAlignment) {
        AnchorPosition.FLOATING -> shadowHorizontalOffset
        AnchorPosition.TOP, AnchorPosition.BOTTOM -> 0
    }

    // RoundRectShape takes x/y radius pairs clockwise from top-left, so TOP rounds only the top
    // corners and BOTTOM only the bottom ones.
    val outerR = when (shadowAlignment) {
        AnchorPosition.TOP -> floatArrayOf(r, r, r, r, 0f, 0f, 0f, 0f)
        AnchorPosition.BOTTOM -> floatArrayOf(0f, 0f, 0f, 0f, r, r, r, r)
        AnchorPosition.FLOATING -> floatArrayOf(r, r, r, r, r, r, r, r)
    }

    val outerShape = RoundRectShape(outerR, null, null)
    val innerShadowDrawable = ShapeDrawable()
    // only fill the shape when the view's background has no color filter of its own
    if (background?.colorFilter == null) {
        val fillColor = context.getThemeColor(backgroundColor)
        innerShadowDrawable.paint?.color = fillColor
    }
    innerShadowDrawable.shape = outerShape

    val outerShadowDrawable = when (shadowAlignment) {
        AnchorPosition.FLOATING -> addRadialGradient(r, shadowColor)
        else -> addLinearGradient(shadowAlignment, r, shadowColor)
    }
    // Layer 0 is the gradient, grown outward by the negative insets. Layer 1 is the fill, kept at
    // the view's bounds and drawn over the gradient.
    val layerDrawable = LayerDrawable(arrayOf<Drawable>(outerShadowDrawable, innerShadowDrawable)).apply {
        setLayerInset(
            0,
            -startAndEndOffset,
            -shadowOffsetToTop,
            -startAndEndOffset,
            -shadowOffsetToBottom,
        )
        setLayerInset(
            1,
            0,
            0,
            0,
            0,
        )
    }

    // The background is assigned in a posted runnable, so the old background stays in place until
    // then, and the colorFilter check above reads that old background.
    post {
        this.background = layerDrawable
    }
}

/**
 * Unlike addShadowToViewGroup, backgroundColor is a raw color int, and the corners are rounded
 * only at the top for every alignment.
 */
fun View.addShadow(
    radius: Int = DimensionResourceIds.generic_medium_horizontal_spacing,
    elevation: Int = DimensionResourceIds.generic_medium_horizontal_spacing,
    shadowAlignment: AnchorPosition = AnchorPosition.TOP,
    backgroundColor: Int = Color.WHITE,
) {
    clipToOutline = false
    val elevationInt = context.resources.getDimension(elevation).toInt()
    val r = context.resources.getDimension(radius)
    val cornersArray = floatArrayOf(r, r, r, r, 0f, 0f, 0f, 0f)

    val shadowTopOffset = if (shadowAlignment == AnchorPosition.TOP || shadowAlignment == AnchorPosition.FLOATING) elevationInt else 0
    val shadowBottomOffset = if (shadowAlignment == AnchorPosition.BOTTOM || shadowAlignment == AnchorPosition.FLOATING) elevationInt else 0
    val startAndEndOffset = when (shadowAlignment) {
        AnchorPosition.FLOATING -> elevationInt
        AnchorPosition.BOTTOM, AnchorPosition.TOP -> 0
    }

    // This padding is set on the inner drawable: TOP pads the top by the elevation, BOTTOM pads
    // the bottom, and FLOATING leaves all sides at zero.
    val offset = Rect().apply {
        top = 0
        bottom = 0
        left = 0
        right = 0

        when (shadowAlignment) {
            AnchorPosition.TOP -> {
                top = elevationInt
            }
            AnchorPosition.BOTTOM -> {
                bottom = elevationInt
            }

            AnchorPosition.FLOATING -> {
                // floating shadows leave the inner drawable unpadded
            }
        }
    }

    val mInnerRectF: RectF? = null
    // With a null inset rectangle the inner radii are ignored, so the shape is a solid rounded
    // rectangle.
    val shape = RoundRectShape(cornersArray, mInnerRectF, cornersArray)
    val innerShadowDrawable = ShapeDrawable().apply {
        paint.color = backgroundColor
        // This resolves to View.setLayerType, so the whole view switches to software rendering
        // with this paint.
        setLayerType(View.LAYER_TYPE_SOFTWARE, paint)
        this.shape = shape
        setPadding(offset)
    }

    val shaderFactory = object : ShapeDrawable.ShaderFactory() {
        override fun resize(
            width: Int,
            height: Int,
        ): Shader {
            // Vertical gradient over the first elevationInt pixels; for 10px it stays transparent
            // up to 3px, reaches the second color at 8px and is clamped past that.
            return LinearGradient(
                0f,
                0f,
                0f,
                elevationInt.toFloat(),
                intArrayOf(Color.TRANSPARENT, Color.parseColor("#09000000")),
                floatArrayOf(0.3f, 0.8f),
                Shader.TileMode.CLAMP,
            )
        }
    }

    val outerShadowDrawable = PaintDrawable()
    outerShadowDrawable.shape = shape
    outerShadowDrawable.shaderFactory = shaderFactory

    // The nested gradient layer is left uninset. The fill is inset inward by the alignment
    // offsets, so the gradient shows around it; unlike addShadowToViewGroup, the background is
    // applied immediately.
    val layerDrawable = LayerDrawable(arrayOf<Drawable>(LayerDrawable(arrayOf<Drawable>(outerShadowDrawable)), innerShadowDrawable))
    this.background = layerDrawable.apply {
        setLayerInset(0, 0, 0, 0, 0)
        setLayerInset(1, startAndEndOffset, shadowTopOffset, startAndEndOffset,
            shadowBottomOffset)
    }
}

val View.googleLogoView: View? get() {
    // Returns the first view in this hierarchy tagged "GoogleWatermark", or null if there is none.
    return findViewWithTag<View?>("GoogleWatermark")
}

/**
 * Replaces any existing background with the theme's selectableItemBackground resource.
 */
fun View.addRipple() {
    val outValue = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
    setBackgroundResource(outValue.resourceId)
}

fun addLinearGradient(shadowAlignment: AnchorPosition, radius: Float, color: Int): GradientDrawable {
    val colors = intArrayOf(Color.TRANSPARENT, color)
    // BOTTOM runs the gradient from transparent at the bottom to color at the top, while TOP and
    // every other alignment start transparent at the top.
    val orientation = when (shadowAlignment) {
        AnchorPosition.BOTTOM -> GradientDrawable.Orientation.BOTTOM_TOP
        AnchorPosition.TOP -> GradientDrawable.Orientation.TOP_BOTTOM
        else -> GradientDrawable.Orientation.TOP_BOTTOM
    }

    return GradientDrawable(orientation, colors).apply {
        cornerRadius = radius
    }
}

/**
 * Builds a radial transparent-to-color gradient with rounded corners; addShadowToViewGroup uses it
 * for FLOATING shadows.
 */
fun addRadialGradient(radius: Float, color: Int): GradientDrawable {
    val colors = intArrayOf(Color.TRANSPARENT, color)
    val orientation = GradientDrawable.Orientation.TL_BR
    return GradientDrawable(orientation, colors).apply {
        gradientType = GradientDrawable.RADIAL_GRADIENT
        cornerRadius = radius
    }
}

fun View.focusAndShowKeyboard() {
    requestFocus()
    // If the window lacks focus, a listener waits for it and removes itself after the first gain.
    // If focus never arrives, the listener stays registered.
    if (this.hasWindowFocus()) {
        showTheKeyboardNow()
    } else {
        viewTreeObserver.addOnWindowFocusChangeListener(object : ViewTreeObserver.OnWindowFocusChangeListener {
            override fun onWindowFocusChanged(hasFocus: Boolean) {
                if (hasFocus) {
                    this@focusAndShowKeyboard.showTheKeyboardNow()
                    viewTreeObserver.removeOnWindowFocusChangeListener(this)
                }
            }
        })
    }
}

/**
 * Does nothing unless the view holds focus. The IME request is posted, so it runs after the
 * current main-thread work.
 */
fun View.showTheKeyboardNow() {
    if (isFocused) {
        post {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}

fun View.setMargins(
    left: Int,
    top: Int,
    right: Int,
    bottom: Int,
) {
    // Values are pixels, and views whose layout params lack margins are left untouched.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        val p = layoutParams as ViewGroup.MarginLayoutParams
        p.setMargins(left, top, right, bottom)
        requestLayout()
    }
}

fun View?.isVisibleOnScreen(): Boolean {
    // Null and non-visible views return false. intersect also shrinks actualPosition to the
    // on-screen part of the view.
    if (this == null || visibility != View.VISIBLE) return false
    val actualPosition = Rect()
    getGlobalVisibleRect(actualPosition)
    val screen = Rect(0, 0, resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)
    return actualPosition.intersect(screen)
}

inline fun <reified T : ViewGroup.LayoutParams> View.layoutParams(block: T.() -> Unit) {
    // The reified type check makes this a no-op when the params are of another type.
    if (layoutParams is T) block(layoutParams as T)
}

/**
 * Arguments are dp values converted with dpToPx, and a null argument leaves that side unchanged.
 * start and end are written to the left and right margins.
 */
fun View.margin(start: Float? = null, top: Float? = null, end: Float? = null, bottom: Float? = null) {
    layoutParams<ViewGroup.MarginLayoutParams> {
        start?.let { leftMargin = this@margin.dpToPx(start) }
        top?.let { topMargin = this@margin.dpToPx(top) }
        end?.let { rightMargin = this@margin.dpToPx(end) }
        bottom?.let { bottomMargin = this@margin.dpToPx(bottom) }
    }
}
