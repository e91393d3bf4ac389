/*
 * Renders a rounded gamification banner card with a cover image, a title and an optional tinted
 * points label, all inside an inflated binding layout. Callers pass a GamificationBannerDataModel
 * to setDataModel, which runs setupView to fill the title, cover and points. The two-argument form
 * also attaches a click handler that reports the model's uuid. Separately, onSizeChanged builds a
 * rounded-rectangle Path that dispatchDraw uses to clip all children.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.banner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.ui.binding.GamificationBannerBinding
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip
import logging.Logger
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipHolder
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.setTintColor
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage

class GamificationBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), TooltipHolder {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this FrameLayout
     * as soon as the view is constructed.
     */
    private val binding = GamificationBannerBinding.inflate(LayoutInflater.from(context), this, true)

    private fun setCoverUrl(coverUrl: String) {
        binding.coverImageView.loadRectImage(
            url = coverUrl,
            placeholderRes = ColorResources.colorMainBackground,
            errorRes = ColorResources.colorIconSecondary
        )
    }

    private fun setPoints(pointsValue: Int?, pointsTintColor: String?) {
        // Points show only when both a value and a non-blank color string are given; otherwise the
        // label is hidden, e.g. points 0 with tint null hides it.
        if (pointsValue != null && !pointsTintColor.isNullOrBlank()) {
            try {
                // Color.parseColor throws IllegalArgumentException for an unrecognised string,
                // which lands in the catch below and hides the label before any of its text or
                // color is changed.
                val color = Color.parseColor(pointsTintColor)
                binding.pointsTextView.text = pointsValue.toString()
                binding.pointsTextView.setTextColor(color)
                // The star icon gets the same color as the text; if the drawable lookup returns
                // null, the label is shown without an icon.
                val drawable = ContextCompat.getDrawable(context, Drawables.ic_star_rating_16dp)?.apply {
                    setTintColor(color)
                }
                binding.pointsTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                binding.pointsTextView.visibility = View.VISIBLE
            } catch (e: Exception) {
                Logger.logException(e, "Exception occurred while setting points and tint color")
                binding.pointsTextView.visibility = View.GONE
            }
        } else {
            binding.pointsTextView.visibility = View.GONE
        }
    }

    private fun setTitle(title: String) {
        binding.titleTextView.text = title
    }

    private fun setupCallbacks(uuid: String, callback: ComponentCallbacks?) {
        // A click listener is attached only when a callback is given; each click passes this
        // banner's uuid to onClick.
        callback?.let {
            binding.rootContainer.singleClick {
                it.apply {
                    onClick(uuid)
                }
            }
        }
    }

    private fun setupView(dataModel: GamificationBannerDataModel) = with(dataModel) {
        setTitle(title)
        setCoverUrl(coverUrl)
        setPoints(points, pointsTintColor)
    }

    fun setDataModel(dataModel: GamificationBannerDataModel) {
        setupView(dataModel)
    }

    fun setDataModel(dataModel: GamificationBannerDataModel, callbacks: ComponentCallbacks?) = with(dataModel) {
        setupView(dataModel)
        setupCallbacks(dataModel.uuid, callbacks)
    }

    data class GamificationBannerDataModel(
        override val uuid: String = "",
        override var rank: Int?,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val title: String = "",
        val coverUrl: String = "",
        val points: Int? = null,
        val pointsTintColor: String? = null
    ) : ComponentDataModel(uuid, parent, tooltip)

    /**
     * Null until the first size change, so any draw before layout is not clipped.
     */
    private var path: Path? = null

    override fun dispatchDraw(canvas: Canvas) {
        // Clipping before super.dispatchDraw crops all children, including the cover image, to the
        // rounded outline.
        path?.let { canvas.clipPath(it) }
        super.dispatchDraw(canvas)
    }

    // Rebuilds the rounded clip path used in dispatchDraw for the new size.
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // For example, a 300x100 px view gets a path spanning 0..300 by 0..100 with 15 px corner
        // radii.
        path = Path().apply {
            addRoundRect(
                RectF(0f, 0f, w.toFloat(), h.toFloat()),
                CORNER_RADIUS,
                CORNER_RADIUS,
                Path.Direction.CW)
        }
    }

    companion object {
        private const val CORNER_RADIUS = 15f
    }
}
