/*
 * Tile view laid out from ViewTileVerticalBinding that shows the extra-large cover, title,
 * subtitle and round logo of a DataModel, and anchors its tooltip below itself.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.tile

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import app.ui.binding.ViewTileVerticalBinding
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipInfo
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipPositionOptions
import gr.bribenor.com.clickdelivery.presentation.views.v3.tile.BaseTileView.DataModel

class VerticalTileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseTileView(context, attrs, defStyleAttr) {

    /**
     * Inflated into this view at construction, so the binding's children exist before any
     * setDataModel call reaches updateView.
     */
    private val binding = ViewTileVerticalBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Returns null when the bound model has no tooltip, which stops BaseTileView from sending
     * onTooltip; otherwise the tooltip sits at the bottom, offset by generic_spacing converted to
     * whole pixels.
     */
    override fun getTooltipInfo(): TooltipInfo? {
        val t = tooltip ?: return null
        return TooltipInfo(
            tooltip = t,
            tooltipPositionOptions = TooltipPositionOptions(
                verticalGravity = Gravity.BOTTOM,
                verticalOffsetInPixels = context.resources.getDimensionPixelSize(DimensionResourceIds.generic_spacing)
            )
        )
    }

    override fun updateView(dataModel: DataModel) {
        updateCoverImage(binding.tileVerticalImageViewCover, dataModel.coverXLargeImageUrl)
        updateTitle(binding.tileVerticalTextViewTitle, dataModel.title)
        updateSubtitle(binding.tileVerticalTextViewSubtitle, dataModel.subtitle)
        updateLogoImage(binding.tileVerticalImageViewLogo, dataModel.logoImageUrl)
    }
}
