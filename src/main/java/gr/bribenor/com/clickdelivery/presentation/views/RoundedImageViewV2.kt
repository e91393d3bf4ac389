/*
 * Draws an image clipped to a rounded rectangle, where each corner can have its own radius. The
 * radii come either from the four XML corner attributes or from setRadii. onSizeChanged keeps
 * roundRect matched to the view's size, and each onDraw rebuilds the clip path from roundRect and
 * radii before the image is drawn. The class is open to subclasses.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import gr.bribenor.com.clickdelivery.StyleableResources

open class RoundedImageViewV2(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    private val clipPath = Path()
    private var roundRect = RectF(0f, 0f, 0f, 0f)
    /**
     * Holds eight values, an x and a y radius per corner, in the order top-left, top-right,
     * bottom-right, bottom-left, which is what Path.addRoundRect expects.
     */
    private var radii = floatArrayOf(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f)
    private var topLeftRadius = 0f
    private var topRightRadius = 0f
    private var bottomLeftRadius = 0f
    private var bottomRightRadius = 0f

    init {
        parseAttributes(attrs)
        if (scaleType == null) {
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    private fun parseAttributes(attrs: AttributeSet?) {
        // Without attributes, all four corner radii stay 0.
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, StyleableResources.RoundedImageViewV2)
            topLeftRadius = typedArray.getDimension(StyleableResources.RoundedImageViewV2_topLeftRadius, 0f)
            topRightRadius = typedArray.getDimension(StyleableResources.RoundedImageViewV2_topRightRadius, 0f)
            bottomRightRadius = typedArray.getDimension(StyleableResources.RoundedImageViewV2_bottomRightRadius, 0f)
            bottomLeftRadius = typedArray.getDimension(StyleableResources.RoundedImageViewV2_bottomLeftRadius, 0f)

            typedArray.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // The attribute corner radii apply only while no radius has been set
        var allZero = true
        for (radius in radii) {
            if (radius != 0f) {
                allZero = false
                break
            }
        }

        if (allZero) {
            // For example, topLeftRadius 12 with the other corners at 0 gives [12,12,0,0,0,0,0,0].
            // Because that array is no longer all zero, later draws keep it as it is. Calling
            // setRadii(FloatArray(8)) also brings this branch back.
            this.radii = floatArrayOf(topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius)
        }

        // The path is reused across draws, so it must be reset or each frame would add one more
        // rectangle to it.
        clipPath.reset()
        clipPath.addRoundRect(roundRect, this.radii, Path.Direction.CW)
        // The clip is applied before super.onDraw, so the image is drawn only inside the rounded
        // shape.
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The clip rectangle always covers the whole view, from (0,0) to (w,h).
        roundRect.set(0f, 0f, w.toFloat(), h.toFloat())
    }

    fun setRadii(radii: FloatArray) {
        // The array is stored by reference, so later changes by the caller show on the next draw;
        // it needs at least eight values.
        this.radii = radii
        invalidate()
        requestLayout()
    }
}
