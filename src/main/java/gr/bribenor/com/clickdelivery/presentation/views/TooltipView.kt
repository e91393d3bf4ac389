/*
 * Tooltip bubble that inflates its content into itself and draws a small triangular pointer near
 * its top-left edge in the theme's reversed background colour. setupWith fills in both the title
 * and the description, while setupWithDescription hides the title and sets only the description.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.TooltipBinding
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import theme.ThemeHelper

class TooltipView : ConstraintLayout {

    /**
     * Assigned in each constructor, since every constructor inflates the binding into this view
     * before calling init.
     */
    private val binding: TooltipBinding

    constructor(context: Context) : super(context) {
        binding = TooltipBinding.inflate(LayoutInflater.from(context), this, true)
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = TooltipBinding.inflate(LayoutInflater.from(context), this, true)
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        binding = TooltipBinding.inflate(LayoutInflater.from(context), this, true)
        init(context, attrs)
    }

    private fun drawTriangle(canvas: Canvas) {
        // The pointer's left base corner sits at one eighth of the width, for example 100 px for
        // an 800 px view. The apex and right corner are offset from it by convertDpToPixel(4f) and
        // convertDpToPixel(24f), and the base lies convertDpToPixel(16f) from the top.
        val halfOfWidth = width / 8
        val path = Path()
        path.moveTo(
            halfOfWidth + AppUtils.convertDpToPixel(4f),
            0.toFloat()
        ) // Top
        path.lineTo(
            halfOfWidth.toFloat(),
            AppUtils.convertDpToPixel(16f)
        ) // Bottom left
        path.lineTo(
            halfOfWidth + AppUtils.convertDpToPixel(24f),
            AppUtils.convertDpToPixel(16f)
        ) // Bottom right
        path.lineTo(
            halfOfWidth + AppUtils.convertDpToPixel(4f),
            0.toFloat()
        ) // Back to Top
        path.close()
        val paint = Paint()
        paint.color = ThemeHelper.getThemeColor(context, ColorResources.colorMainBackgroundReversed)
        canvas.drawPath(path, paint)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // ViewGroups skip onDraw by default; clearing this flag is what lets onDraw paint the
        // pointer.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Painted after the background and, because children are drawn later, beneath any child
        // views.
        drawTriangle(canvas)
    }

    fun setupWith(title: String?, description: String?) {
        binding.titleTextView.visible(true)
        binding.titleTextView.text = title
        binding.descriptionTextView.text = description
    }

    fun setupWithDescription(description: String?) {
        binding.titleTextView.visible(false)
        binding.descriptionTextView.text = description
    }
}
