/*
 * Shows a title, an optional subtitle and an optional background asset, using a layout inflated
 * into this frame. setDataModel is the entry point and sets up the asset, title and subtitle in
 * that order. The asset and subtitle helpers hide their views when the value is missing, while the
 * title's visibility is never changed. DataModel carries these values along with the shared
 * component fields.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.wrapper

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.media.Background
import app.ui.binding.ViewWrapperBinding
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.asset.toAssetView

class WrapperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Inflating with attach set to true adds the layout to this FrameLayout at once, so the
     * binding's views exist before setDataModel runs.
     */
    private val binding: ViewWrapperBinding =
        ViewWrapperBinding.inflate(LayoutInflater.from(context), this, true)

    private fun setupAsset(asset: Background?) = binding.assetView.apply {
        asset?.let { this.setupView(asset.toAssetView()) }
        this.isVisible = asset != null
    }

    private fun setupSubtitle(subtitle: String?) = binding.subtitleTextView.apply {
        // A null or empty subtitle keeps the old text but hides the view, so stale text is never
        // shown.
        if (subtitle.isNullOrEmpty().not()) {
            text = subtitle
        }
        this.isVisible = subtitle.isNullOrEmpty().not()
    }

    private fun setupTitle(title: String?) = binding.titleTextView.apply {
        text = title
    }

    fun setDataModel(dataModel: DataModel) {
        dataModel.apply {
            setupAsset(asset)
            setupTitle(title)
            setupSubtitle(subtitle)
        }
    }

    data class DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val title: String,
        val subtitle: String?,
        val asset: Background?
    ) : ComponentDataModel(uuid, parent, tooltip)
}
