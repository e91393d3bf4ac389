/*
 * Shows an underlined report link that passes its URL to a listener when tapped. Init builds the
 * look once, setting padding, a transparent background, a ripple foreground, wrap-content size and
 * the underlined title. setDataModel only wires the click, so taps do nothing until it has been
 * called. setupVisibility shows or hides the whole view.
 */
package gr.bribenor.com.clickdelivery.presentation.views.productDetails

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.ui.binding.ProductDetailsReportBinding
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipHolder
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import theme.ThemeHelper
import java.util.UUID

class ProductDetailsReportView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs),
    TooltipHolder {

    class ReportDataModel(
        val reportUrl: String
    ) : ComponentDataModel(UUID.randomUUID().toString(), null, null)

    interface ReportTapListener {
        fun didTapOnReportView(reportUrl: String)
    }

    private val binding = ProductDetailsReportBinding.inflate(LayoutInflater.from(context), this)

    // region Init
    init {
        setupView()
        setupTitle()
    }

    private fun setupView() {
        // paddings
        val padding = resources.getDimensionPixelSize(DimensionResourceIds.generic_spacing)
        // The same generic spacing on all four sides makes the tappable ripple area larger than
        // the text.
        setPadding(padding, padding, padding, padding)
        // background and foreground
        setBackgroundColor(ThemeHelper.getThemeColor(context, ColorResources.colorTransparent))
        // The ripple is set as the foreground, so the touch feedback draws over the children while
        // the background stays transparent.
        foreground = ResourcesCompat.getDrawable(
            resources,
            Drawables.ripple_effect_radius_12dp,
            context.theme
        )
        // layout params, invalidate and requestLayout
        layoutParams = ConstraintLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        invalidate()
        requestLayout()
    }

    /**
     * The URL is captured in the click lambda, so only a later setDataModel call changes the URL
     * reported on tap.
     */
    private fun setupClickListener(reportUrl: String, callbacks: ReportTapListener?) {
        singleClick {
            callbacks?.didTapOnReportView(reportUrl)
        }
    }

    private fun setupTitle() {
        // underline text for title
        with(binding.textViewReportTitle) {
            // OR-ing keeps the existing paint flags, such as anti-aliasing, and adds only the
            // underline.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }
    // endregion

    // region setupVisibility
    fun setupVisibility(isVisible: Boolean) {
        // Applies to the whole view, including its padding and ripple area.
        visible(isVisible)
    }
    // endregion

    // region setDataModel
    fun setDataModel(dataModel: ReportDataModel, callbacks: ReportTapListener?) {
        setupClickListener(dataModel.reportUrl, callbacks)
    }
    // endregion
}
