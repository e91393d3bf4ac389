/*
 * Turns each kind of parsed markdown segment into one Android View sized for a LinearLayout
 * parent. Image builders read optional dp width and height from the segment style and fall back to
 * WRAP_CONTENT. They return null when a segment cannot be shown, so callers must skip nulls. Text
 * builders always return a view, and the object keeps no state between calls.
 */
package gr.bribenor.com.clickdelivery.utils.markdown

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import app.markdown.MarkdownContent
import com.bumptech.glide.Priority
import gr.bribenor.com.clickdelivery.utils.extensions.dpToPx
import gr.bribenor.com.clickdelivery.utils.media.ImageDecoder
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage

/**
 * Builds framework Views for markdown segments.
 * Stateless: no remembered state is used.
 */
object MarkdownSegmentViews {
    fun buildRemoteImage(context: Context, segment: MarkdownContent.RemoteImage): ImageView? {
        val image = ImageView(context)
        // A null or blank url yields no view at all rather than an empty image.
        if (segment.url.isNullOrBlank()) return null
        image.apply {
            // Style sizes are in dp and are converted to pixels; a missing size falls back to
            // WRAP_CONTENT, e.g. width 24 with no height gives dpToPx(24f) by WRAP_CONTENT.
            val width = segment.style.width?.let { this.dpToPx(it.toFloat()) } ?: ViewGroup.LayoutParams.WRAP_CONTENT
            val height = segment.style.height?.let { this.dpToPx(it.toFloat()) } ?: ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams = LinearLayout.LayoutParams(width, height)
            loadRectImage(
                url = segment.url,
                priority = Priority.HIGH,
            )
        }
        return image
    }

    fun buildBase64Image(context: Context, segment: MarkdownContent.Base64Image): ImageView? {
        val image = ImageView(context)
        image.apply {
            val width = segment.style.width?.let { dpToPx(it.toFloat()) } ?: ViewGroup.LayoutParams.WRAP_CONTENT
            val height = segment.style.height?.let { dpToPx(it.toFloat()) } ?: ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams = LinearLayout.LayoutParams(width, height)

            // This return leaves buildBase64Image itself, not just apply, so a source that fails
            // to decode yields null.
            val bitmap = ImageDecoder.decodeBase64ToBitmap(segment.source) ?: return null
            setImageBitmap(bitmap)
        }
        return image
    }

    fun buildIcon(context: Context, segment: MarkdownContent.Icon): ImageView? {
        val image = ImageView(context)
        // An icon with no matching drawable resource yields null before any sizing is done.
        val resId = segment.toResource() ?: return null
        image.apply {
            val width = segment.style.width?.let { dpToPx(it.toFloat()) } ?: ViewGroup.LayoutParams.WRAP_CONTENT
            val height = segment.style.height?.let { dpToPx(it.toFloat()) } ?: ViewGroup.LayoutParams.WRAP_CONTENT
            scaleType = ImageView.ScaleType.CENTER_CROP
            layoutParams = LinearLayout.LayoutParams(width, height)
            setImageResource(resId)

            // When the style names a color, the icon is tinted with SRC_IN, which keeps the
            // drawable's shape and alpha but replaces its color; with no color the drawable keeps
            // its own.
            MarkdownSpannableBuilder.parseColorFromStyle(
                context = context,
                color = segment.style.color,
            )?.let { color ->
                setColorFilter(color.toInt(), android.graphics.PorterDuff.Mode.SRC_IN)
            }
        }
        return image
    }

    fun buildSpannable(
        context: Context,
        segment: MarkdownContent.Spannable,
        defaultColor: Int,
    ): AppCompatTextView {
        return AppCompatTextView(context).apply {
            // Zero width with weight 1 lets the text take the horizontal space that the other
            // children of a horizontal LinearLayout leave.
            layoutParams = LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply {
                weight = 1f
            }
            TextViewCompat.setTextAppearance(this, defaultColor)
            text = segment.spannable
        }
    }

    fun buildText(
        context: Context,
        segment: MarkdownContent.Text,
        defaultColor: Int,
    ): AppCompatTextView {
        return AppCompatTextView(context).apply {
            // Unlike spannable segments, plain text only wraps its content and does not stretch.
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            TextViewCompat.setTextAppearance(this, defaultColor)
            text = segment.text
        }
    }
}
