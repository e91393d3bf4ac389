/*
 * Builds one Android Spanned from MarkdownContent items. Text is appended and styled with color,
 * size, weight and strike-through spans, while icons, base64 images and remote images each take
 * one zero-width anchor character carrying a BaselineImageSpan. Icons and base64 images are
 * spanned before buildMixedSpannable returns. Remote images go through Glide into a
 * RemoteImageTarget that holds the same SpannableStringBuilder, sets the span when the image
 * arrives and notifies the RemoteImageListener. Pending targets stay in activeGlideTargets, keyed
 * by URL, until they succeed, fail or are cleared.
 */
package gr.bribenor.com.clickdelivery.utils.markdown

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.withSave
import app.markdown.FontWeight
import app.markdown.MarkdownColor
import app.markdown.MarkdownContent
import app.markdown.MarkdownStyle
import app.markdown.TextDecoration
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import logging.Logger
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.Fonts
import gr.bribenor.com.clickdelivery.utils.extensions.setTintColor
import gr.bribenor.com.clickdelivery.utils.media.ImageDecoder
import theme.ThemeHelper
import kotlin.math.roundToInt

object MarkdownSpannableBuilder {

    // Zero-width space used as the anchor character for image spans
    private const val IMAGE_ANCHOR = "\u200B"


    /**
     * Builds a Spanned string from a list of MarkdownContent.
     * Handles Text, Icon, Base64Image, RemoteImage (async)
     */
    fun buildMixedSpannable(
        context: Context,
        segments: List<MarkdownContent>,
        remoteImageListener: RemoteImageListener? = null
    ): Spanned {

        val spannableBuilder = SpannableStringBuilder()

        // start is read before appending, so each item's spans cover exactly what it added: the
        // whole text for Text, or the single anchor character for an image.
        segments.forEach { segment ->
            val start = spannableBuilder.length

            when (segment) {
                // Handle text content
                is MarkdownContent.Text -> {
                    spannableBuilder.append(segment.text)
                    val end = spannableBuilder.length
                    segment.style?.let { style ->
                        applyTextStyle(context = context, style = style, builder = spannableBuilder, start = start, end = end)
                    }
                }

                // Handle icon content
                is MarkdownContent.Icon -> {
                    // Append anchor to create an image span
                    spannableBuilder.append(IMAGE_ANCHOR)
                    val end = spannableBuilder.length

                    // If the icon has no drawable, the anchor stays unspanned; as a zero-width
                    // space it shows nothing.
                    loadIconAndApplySpan(context, segment, spannableBuilder, start, end)
                }

                // Handle base64 image content
                is MarkdownContent.Base64Image -> {
                    spannableBuilder.append(IMAGE_ANCHOR)
                    val end = spannableBuilder.length

                    loadBase64ImageAndApplySpan(context, segment, spannableBuilder, start, end)
                }

                // Handle remote (URL) image content asynchronously
                is MarkdownContent.RemoteImage -> {
                    spannableBuilder.append(IMAGE_ANCHOR)
                    val end = spannableBuilder.length

                    // The span for this anchor is set later on this same builder, which is why the
                    // listener exists: text already shown must be redisplayed.
                    loadRemoteImageAndApplySpan(context, segment, spannableBuilder, start, end, remoteImageListener)
                }

                else -> Unit
            }
        }

        // The builder itself is returned, not a copy, so remote image spans added after return
        // land in the caller's object.
        return spannableBuilder
    }

    private fun loadIconAndApplySpan(
        context: Context,
        segment: MarkdownContent.Icon,
        spannableBuilder: SpannableStringBuilder,
        start: Int,
        end: Int
    ) {
        getIconDrawable(context, segment)?.let { drawable ->
            spannableBuilder.setSpan(
                drawable.toBaselineAlignedSpan(),
                start,
                end,
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    private fun loadBase64ImageAndApplySpan(
        context: Context,
        segment: MarkdownContent.Base64Image,
        spannableBuilder: SpannableStringBuilder,
        start: Int,
        end: Int
    ) {
        try {
            // A null bitmap returns silently, and any exception from decoding or sizing is only
            // logged; both leave the anchor unspanned.
            val bitmap = ImageDecoder.decodeBase64ToBitmap(base64Image = segment.source)
            if (bitmap == null) return

            val resource = BitmapDrawable(context.resources, bitmap)

            // Style width and height are dp values converted by dpToPx, with the intrinsic size as
            // fallback. Bounds must be set before the span is made, since the span measures and
            // draws by them.
            val width = segment.style.width?.let { dpToPx(context, it.toFloat()) } ?: resource.intrinsicWidth
            val height = segment.style.height?.let { dpToPx(context, it.toFloat()) } ?: resource.intrinsicHeight
            resource.setBounds(
                0,
                0,
                width,
                height
            )
            val span = resource.toBaselineAlignedSpan()
            spannableBuilder.setSpan(span, start, end, SPAN_EXCLUSIVE_EXCLUSIVE)
        } catch (e: Exception) {
            Logger.d("Could not decode base64 image")
        }
    }

    private fun loadRemoteImageAndApplySpan(
        context: Context,
        segment: MarkdownContent.RemoteImage,
        spannableBuilder: SpannableStringBuilder,
        start: Int,
        end: Int,
        remoteImageListener: RemoteImageListener?
    ) {
        // The target keeps the builder and the anchor range so it can set the span whenever Glide
        // delivers.
        val target = RemoteImageTarget(
            segment = segment,
            builder = spannableBuilder,
            start = start,
            end = end,
            listener = remoteImageListener,
            context = context
        )
        // The map holds the target while its load is pending; a second image with the same URL
        // replaces the earlier entry.
        activeGlideTargets[segment.url] = target
        // With CustomTarget's no-argument constructor, Glide loads the original size; the display
        // size comes from the style in onResourceReady.
        Glide.with(context).load(segment.url).fitCenter().into(target)
    }

    /**
     * Receives one remote image for one anchor. On success the listener gets the builder; on
     * failure or clearing it gets null. Every path drops the URL's entry from activeGlideTargets.
     */
    internal class RemoteImageTarget(
        private val segment: MarkdownContent.RemoteImage,
        private val builder: SpannableStringBuilder,
        private val start: Int,
        private val end: Int,
        private val listener: RemoteImageListener?,
        private val context: Context
    ) : CustomTarget<Drawable>() {
        /**
         * Glide requires that a drawable no longer be used after onLoadCleared, so the span
         * drawing it is kept here and removed then.
         */
        private var imageSpan: ImageSpan? = null

        override fun onLoadCleared(placeholder: Drawable?) {
            imageSpan?.let { builder.removeSpan(it) }
            imageSpan = null
            listener?.onRemoteImageReady(null)
            activeGlideTargets.remove(segment.url)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            listener?.onRemoteImageReady(null)
            activeGlideTargets.remove(segment.url)
        }

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            val bitmap = resource
            val mutableSpannable = builder

            // Sizing matches base64 images: style width and height in dp, or the intrinsic size.
            val width = segment.style.width?.let { dpToPx(context, it.toFloat()) } ?: bitmap.intrinsicWidth
            val height = segment.style.height?.let { dpToPx(context, it.toFloat()) } ?: bitmap.intrinsicHeight

            bitmap.setBounds(
                0,
                0,
                width,
                height
            )
            val span = bitmap.toBaselineAlignedSpan()
            mutableSpannable.setSpan(span, start, end, SPAN_EXCLUSIVE_EXCLUSIVE)
            imageSpan = span

            // Notify listener that spannable is ready
            listener?.onRemoteImageReady(mutableSpannable)
            activeGlideTargets.remove(segment.url)
        }
    }

    /**
     * All image kinds go through this, so each sits on the text baseline as BaselineImageSpan
     * draws it.
     */
    internal fun Drawable.toBaselineAlignedSpan(): ImageSpan = BaselineImageSpan(this)

    /**
     * Applies style attributes to the builder
     */
    private fun applyTextStyle(
        context: Context,
        style: MarkdownStyle,
        builder: SpannableStringBuilder,
        start: Int,
        end: Int
    ) {
        // Each helper sets its span only when its value is present, except font weight, which
        // always sets one and falls back to the normal weight.
        applyColor(context, style.color, builder, start, end)
        applyFontSize(style.fontSizeSp, builder, start, end)
        applyFontWeight(context, style.fontWeight, builder, start, end)
        applyTextDecoration(style.textDecoration, builder, start, end)
    }

    private fun applyColor(context: Context, color: MarkdownColor?, builder: SpannableStringBuilder, start: Int, end: Int) {
        parseColorFromStyle(context, color)?.let {
            builder.setSpan(ForegroundColorSpan(it), start, end, SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun applyFontSize(fontSize: Int?, builder: SpannableStringBuilder, start: Int, end: Int) {
        // The true flag makes AbsoluteSizeSpan read the number as density-independent pixels; for
        // example, 16 is 32px at density 2.0.
        fontSize?.let { builder.setSpan(
            AbsoluteSizeSpan(it, true),
            start,
            end,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )
        }
    }

    private fun applyFontWeight(context: Context, fontWeight: FontWeight?, builder: SpannableStringBuilder, start: Int, end: Int) {
        // The TypefaceSpan(Typeface) constructor exists only from API 28, so older versions use a
        // StyleSpan on the default font instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Both typefaces derive from the averta font resource; only FontWeight.Bold selects
            // the bold one.
            val normalTypeface = Typeface.create(ResourcesCompat.getFont(context, Fonts.averta), Typeface.NORMAL)
            val boldTypeface = Typeface.create(ResourcesCompat.getFont(context, Fonts.averta), Typeface.BOLD)
            // Wrap the custom font Typeface in a TypefaceSpan on SDK 28+
            val span = TypefaceSpan(
                when (fontWeight) {
                    FontWeight.Bold -> boldTypeface
                    else -> normalTypeface
                }
            )
            builder.setSpan(span, start, end, SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            val style = when (fontWeight) {
                FontWeight.Bold -> Typeface.BOLD
                else -> Typeface.NORMAL
            }
            builder.setSpan(StyleSpan(style), start, end, SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun applyTextDecoration(decoration: TextDecoration?, builder: SpannableStringBuilder, start: Int, end: Int) {
        if (decoration == TextDecoration.LineThrough) {
            builder.setSpan(
                StrikethroughSpan(),
                start,
                end,
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * For example, 24dp at density 2.75 is 66.0, which rounds to 66px; fractional results round to
     * the nearest pixel.
     */
    internal fun dpToPx(context: Context, dp: Float): Int {
        val px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        )
        return px.roundToInt()
    }

    /**
     * Converts MarkdownColor to Android Int color
     */
    fun parseColorFromStyle(context: Context, color: MarkdownColor?): Int? = try {
        // Color.parseColor accepts #RRGGBB, #AARRGGBB and a few names such as red, and it throws
        // IllegalArgumentException otherwise. The catch below turns that into null, so a bad value
        // simply sets no color.
        when (color) {
            is MarkdownColor.HexColor -> Color.parseColor(color.value)
            is MarkdownColor.PrimaryColor -> ThemeHelper.getThemeColor(context, ColorResources.colorTextPrimary)
            is MarkdownColor.SecondaryColor -> ThemeHelper.getThemeColor(context, ColorResources.colorTextSecondary)
            is MarkdownColor.SuccessColor -> ThemeHelper.getThemeColor(context, ColorResources.colorCTA)
            null -> null
        }
    } catch (e: Exception) {
        null
    }

    private fun getIconDrawable(context: Context, segment: MarkdownContent.Icon): Drawable? {
        // Only names that toResource knows give a drawable; for others the icon anchor stays
        // unspanned.
        val resId = segment.toResource() ?: return null
        return ContextCompat.getDrawable(context, resId)?.apply {
            // Set size
            val width = segment.style.width?.let { dpToPx(context, it.toFloat()) } ?: intrinsicWidth
            val height = segment.style.height?.let { dpToPx(context, it.toFloat()) } ?: intrinsicHeight
            setBounds(
                0,
                0,
                width,
                height
            )

            // Apply color tint if defined
            val tintColor = parseColorFromStyle(context, segment.style.color)
            // The tint uses the same color mapping as text, so an icon and its neighbouring text
            // resolve color:primary the same way.
            tintColor?.let { setTintColor(color = it) }
        }
    }

    // Listener to notify when remote image is loaded
    interface RemoteImageListener {
        /**
         * Receives the updated builder after a remote image is spanned, or null when the load
         * fails or is cleared.
         */
        fun onRemoteImageReady(updatedSpannable: SpannableStringBuilder?)
    }

    // Pending remote image targets, keyed by image URL
    internal val activeGlideTargets = mutableMapOf<String, CustomTarget<Drawable>>()

    /**
     * A custom ImageSpan that draws the image with its bottom on the text's baseline.
     */
    class BaselineImageSpan(private val drawable: Drawable) : ImageSpan(drawable, ALIGN_BASELINE) {
        // Draws the drawable with its bottom edge on the baseline y that draw receives. With y=40
        // and a bounds bottom of 48, transY is -8, so the image covers -8 to 40.
        override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            val b: Drawable = drawable

            if (mVerticalAlignment != ALIGN_BASELINE) {
                // Fallback to the default ImageSpan drawing logic for other alignments.
                super.draw(canvas, text, start, end, x, top, y, bottom, paint)
                return
            }

            // withSave restores the canvas after the translate, so drawing after this span is not
            // shifted.
            canvas.withSave {
                val transY = y - b.bounds.bottom
                translate(x, transY.toFloat())
                b.draw(this)
            }
        }
    }
}
