/*
 * A code-entry field that draws its own slots: onDraw divides the width between the paddings into
 * numChars cells, drawing each entered character centered in its cell and a dot in each empty one.
 * The wide horizontal padding set in init narrows that area. setError and clearError flip a flag
 * that onDraw reads for character color. Clicks move the cursor to the end before the stored
 * listener runs.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.EditText
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.utils.AppUtils
import theme.ThemeHelper

class CustomVerificationCodeEditText : EditText {
    private var linesPaint: Paint? = null
    /**
     * Gap between cells in pixels; a negative value makes onDraw split the area into 2n-1 equal
     * parts, cells and gaps alike.
     */
    private var space = toPx(8f)
    private var numChars: Float = 5.toFloat()
    /**
     * Kept here because setOnClickListener is overridden; the wrapper installed in init calls it
     * after moving the cursor.
     */
    private var clickListener: OnClickListener? = null
    private var isError = false

    /**
     * Skips init, so linesPaint stays null and onDraw draws neither characters nor dots.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs)
    }

    private fun init(context: Context, set: AttributeSet?) {
        linesPaint = Paint(paint).apply { style = Paint.Style.FILL }
        linesPaint?.color = ThemeHelper.getThemeColor(context, ColorResources.colorIconSecondary)
        setBackgroundResource(Drawables.grey_lighter_bg_8dp_corners)
        val p = toPx(20f).toInt()
        val l = toPx(100f).toInt()
        setPadding(l, p, l, p)
        // Must go through super, since the override below only stores the listener.
        super.setOnClickListener {
            // keep the cursor at the end of the entered code
            setSelection(text.length)
            clickListener?.onClick(it)
        }
    }

    private fun toPx(value: Float): Float {
        return AppUtils.convertDpToPixel(value)
    }

    fun clearError() {
        isError = false
        setTextColor(ThemeHelper.getThemeColor(context, ColorResources.colorTextPrimary))
        backgroundTintList = ColorStateList.valueOf(ThemeHelper.getThemeColor(context, ColorResources.colorSecondaryBackground))
        refreshDrawableState()
    }

    /**
     * Example: 400 px between paddings, space 24 px and five cells give (400 - 96) / 5 = 60.8 px
     * per cell, and each step moves charStart by (24 + 60.8).toInt() = 84.
     */
    override fun onDraw(canvas: Canvas) {
        // width of a single char
        val charWidth: Float = if (space < 0) {
            ((width - paddingRight - paddingLeft) / (numChars * 2 - 1))
        } else {
            ((width - paddingRight - paddingLeft - space * (numChars - 1)) / numChars)
        }

        val l = paddingLeft
        val b = height.toFloat()

        // start point for the first char
        var charStart: Float = l.toFloat()

        // widths of the chars
        val charsWidths = FloatArray(text.length)
        // Measured before textSize is set below, so widths use the paint's earlier size; only the
        // first width is used later.
        paint.getTextWidths(text, 0, text.length, charsWidths)

        // set the text size
        paint.textSize = toPx(16f)

        // center the text horizontally
        paint.textAlign = Paint.Align.CENTER

        // draw a char or a dot for every position
        for (i in 0 until numChars.toInt()) {
            if (linesPaint != null) {
                val sameDistanceChar = charWidth / 2 + charStart
                // a char has been entered at this position
                if (text.length > i) {
                    // set the color
                    paint.color = ThemeHelper.getThemeColor(context, if (isError) ColorResources.colorTextRed else ColorResources.colorTextPrimary)
                    // Every position is shifted by half the first character's width, and the
                    // baseline sits 8dp below the vertical middle.
                    canvas.drawText(text, i, i + 1, sameDistanceChar - charsWidths[0] / 2, (b / 2 + toPx(8f)), paint)
                } else {
                    val radius = toPx(4f)
                    canvas.drawCircle(sameDistanceChar, b / 2.toFloat(), radius, linesPaint!!)
                }

                // update the position
                charStart += if (space < 0.0f) {
                    (charWidth * 2).toInt()
                } else {
                    (space + charWidth).toInt()
                }
            }
        }
    }

    /**
     * onDraw reads isError to paint entered characters red.
     */
    fun setError() {
        isError = true
        setTextColor(ThemeHelper.getThemeColor(context, ColorResources.colorTextRed))
        backgroundTintList = ColorStateList.valueOf(ThemeHelper.getThemeColor(context, ColorResources.editTextErrorBg))
        refreshDrawableState()
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        clickListener = listener
    }
}
