package gr.bribenor.com.clickdelivery.presentation.views.v3.tier

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DimenRes
import app.ui.binding.TierRowBinding
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.StyleRes
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel

/**
 * Renders a row with a range text and an amount text, either in regular or in bold style.
 */
class TierRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * The inflated layout is attached to this FrameLayout right away.
     */
    private val binding = TierRowBinding.inflate(LayoutInflater.from(context), this, true)

    // mode 1 renders the bold style, any other value the regular one
    private fun setupView(rangeText: String, amountText: String, mode: Int) =
        when (mode) {
            1 -> setupBoldViews(rangeText, amountText)
            else -> setupRegularViews(rangeText, amountText)
        }

    private fun setupRegularViews(rangeText: String, amountText: String) {
        binding.apply {
            setupTextView(rangeTextView, rangeText, Typeface.NORMAL, StyleRes.Subtitle, DimensionResourceIds.generic_spacing)
            setupTextView(amountTextView, amountText, Typeface.NORMAL, StyleRes.Subtitle, DimensionResourceIds.generic_spacing)
        }
    }

    private fun setupBoldViews(rangeText: String, amountText: String) {
        binding.apply {
            setupTextView(rangeTextView, rangeText, Typeface.BOLD, StyleRes.Title_Default, DimensionResourceIds.generic_small_spacing)
            setupTextView(amountTextView, amountText, Typeface.BOLD, StyleRes.Title_Default, DimensionResourceIds.generic_small_spacing)
        }
    }

    private fun setupTextView(
        textView: TextView?,
        text: String?,
        typeface: Int,
        style: Int,
        @DimenRes paddingResId: Int
    ) {
        // A missing text view is skipped entirely, with no text, style or padding applied.
        if (textView == null) return
        textView.text = text
        // The text appearance is applied before the typeface because an appearance can carry its
        // own text style. Setting the typeface afterwards makes the bold or normal choice win.
        textView.setTextAppearance(style)
        textView.setTypeface(null, typeface)
        // The resource id is turned into pixels for the current density.
        val bottomPadding = textView.resources.getDimensionPixelSize(paddingResId)
        // Only the bottom padding changes. The left, top and right values are read back from the
        // view, so padding from the layout is kept.
        textView.setPadding(textView.paddingLeft, textView.paddingTop, textView.paddingRight, bottomPadding)
    }

    fun setDataModel(dataModel: ComponentDataModel) {
        // Any other model type is ignored, so the row keeps its previous texts and style.
        if (dataModel is TierDataModel) {
            setupView(dataModel.rangeText, dataModel.amountText, dataModel.mode)
        }
    }

    /**
     * @property [uuid] uuid of the component
     * @property [parent] uuid of an optional parent component
     * @property [tooltip] tooltip to be attached to the component
     * @property [rangeText] formatted range text
     * @property [amountText] formatted amount text
     * @property [mode] display mode, 1 for bold, otherwise regular
     */
    data class TierDataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val rangeText: String,
        val amountText: String,
        val mode: Int,
    ) : ComponentDataModel(
        uuid = uuid,
        parent = parent,
        tooltip = tooltip,
        style = style,
        insets = insets
    ) {
        /**
         * The mode is included in the output because it decides between the bold and regular
         * rendering.
         */
        override fun toString(): String =
            "DataModel(uuid=$uuid, parent=$parent, tooltip=$tooltip, insets=$insets, style=$style, " +
                "rangeText=$rangeText, amountText=$amountText, mode=$mode)"
    }
}
