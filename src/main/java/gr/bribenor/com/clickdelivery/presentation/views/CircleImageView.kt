/*
 * An image view that clips its image to the largest circle centred in the view. Unless turned off
 * by the hasBorder attribute or setHasBorder, it strokes two concentric rings over that edge.
 * Padding equal to the inner stroke width insets the image from the rings. onDraw rebuilds the
 * clip from the current size on every frame, draws the image, then draws the white ring and the
 * thinner grey ring on top.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.StyleableResources
import gr.bribenor.com.clickdelivery.utils.AppUtils
import kotlin.math.min
import math.MathUtils
import theme.ThemeHelper

class CircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private var hasBorder = true

    private val clipPath = Path()
    /**
     * Strokes are centred on their path, so onDraw shrinks each radius by half the width to keep
     * the ring inside the clip circle.
     */
    private val innerStrokePaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = AppUtils.convertDpToPixel(INNER_STROKE_WIDTH)
        color = ThemeHelper.getThemeColor(context, ColorResources.colorAlwaysWhite)
        isAntiAlias = true
    }
    private val outerStrokePaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = AppUtils.convertDpToPixel(OUTER_STROKE_WIDTH)
        color = ThemeHelper.getThemeColor(context, ColorResources.colorAlwaysGreyLight)
        isAntiAlias = true
    }

    init {
        parseAttributes(attrs)
        val padding = MathUtils.roundToInt(AppUtils.convertDpToPixel(INNER_STROKE_WIDTH))
        setPadding(padding, padding, padding, padding)
        // CENTER_CROP is only a fallback for when no scale type has been set.
        if (scaleType == null) {
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    private fun parseAttributes(attrs: AttributeSet?) {
        // With no attributes the border stays on, its default.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, StyleableResources.CircleImageView)

            hasBorder = typedArray.getBoolean(StyleableResources.CircleImageView_hasBorder, true)

            typedArray.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // The reset is needed because addCircle appends; without it, circles from earlier frames
        // would pile up in the clip path.
        clipPath.reset()
        clipPath.addCircle(
            width / 2.0f,
            height / 2.0f,
            min(width, height) / 2.0f,
            Path.Direction.CW
        )
        canvas.clipPath(clipPath)

        super.onDraw(canvas)

        if (hasBorder) {
            canvas.drawCircle(
                width / 2f,
                height / 2f,
                min(width, height) / 2f - (innerStrokePaint.strokeWidth / 2),
                innerStrokePaint
            )
            canvas.drawCircle(
                width / 2f,
                height / 2f,
                min(width, height) / 2f - (outerStrokePaint.strokeWidth / 2),
                outerStrokePaint
            )
        }
    }

    fun setHasBorder(hasBorder: Boolean) {
        this.hasBorder = hasBorder
        // invalidate makes the change show on the next draw.
        invalidate()
    }

    companion object {
        private const val INNER_STROKE_WIDTH = 2.3f
        private const val OUTER_STROKE_WIDTH = 0.8f
    }
}
