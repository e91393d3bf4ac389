package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView

/**
 * TextView that shrinks its text, down to MIN_TEXT_SIZE_SP, until it fits the width it is given
 * within its max lines (and within its height when that is fixed). The size set from the layout or
 * through setTextSize is the largest it uses, so shorter text grows back to it. After
 * disableResize the text keeps that size.
 */
class AutoResizeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var maxTextSizePx: Float = textSize
    private val minTextSizePx: Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        MIN_TEXT_SIZE_SP,
        resources.displayMetrics
    )
    private var resizeEnabled = true
    private var needsResize = true

    // True while the view changes its own size, so that change is not taken as the new largest.
    private var resizing = false

    fun disableResize() {
        resizeEnabled = false
        if (textSize != maxTextSizePx) {
            applySize(maxTextSizePx)
        }
    }

    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(unit, size)
        if (!resizing) {
            maxTextSizePx = textSize
            needsResize = true
        }
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        needsResize = true
        // A text of the same height would not lay the view out again, so it is asked for here.
        if (resizeEnabled) requestLayout()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw || h != oldh) {
            needsResize = true
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed || needsResize) {
            resizeText()
        }
    }

    private fun resizeText() {
        needsResize = false
        if (!resizeEnabled) return
        val availableWidth = width - compoundPaddingLeft - compoundPaddingRight
        if (availableWidth <= 0 || text.isNullOrEmpty()) {
            if (textSize != maxTextSizePx) applySize(maxTextSizePx)
            return
        }
        val fixedHeight = layoutParams?.height?.takeIf { it != ViewGroup.LayoutParams.WRAP_CONTENT }
        val availableHeight = if (fixedHeight != null) height - compoundPaddingTop - compoundPaddingBottom else null

        var size = maxTextSizePx
        if (!fits(size, availableWidth, availableHeight)) {
            // Binary search for the largest size that fits, to half a pixel.
            var low = minTextSizePx
            var high = maxTextSizePx
            while (high - low > PRECISION_PX) {
                val mid = (low + high) / 2
                if (fits(mid, availableWidth, availableHeight)) low = mid else high = mid
            }
            size = low
        }
        if (size != textSize) {
            applySize(size)
        }
    }

    private fun fits(sizePx: Float, availableWidth: Int, availableHeight: Int?): Boolean {
        val textPaint = TextPaint(paint).apply { textSize = sizePx }
        val source = text
        val layout = StaticLayout.Builder.obtain(source, 0, source.length, textPaint, availableWidth)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .setIncludePad(includeFontPadding)
            .build()
        val lines = maxLines
        if (lines in 1 until Int.MAX_VALUE && layout.lineCount > lines) return false
        if (lines == 1 && textPaint.measureText(source, 0, source.length) > availableWidth) return false
        return availableHeight == null || layout.height <= availableHeight
    }

    private fun applySize(sizePx: Float) {
        resizing = true
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx)
        resizing = false
    }

    companion object {
        private const val MIN_TEXT_SIZE_SP = 8f
        private const val PRECISION_PX = 0.5f
    }
}
