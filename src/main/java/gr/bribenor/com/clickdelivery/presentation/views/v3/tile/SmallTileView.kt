package gr.bribenor.com.clickdelivery.presentation.views.v3.tile

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import app.ui.binding.TileSmallBinding
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipInfo
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipPositionOptions

/**
 * Custom view for small sized tile view component
 *
 * @param context              Context
 * @param attrs                Attributes provided in associated xml
 * @param defStyleAttr         The default style to apply to this view. If 0, no style will be applied (beyond what is included in the theme). This may either be an attribute resource, whose value will be retrieved from the current theme, or an explicit style resource.
 *
 */
class SmallTileView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseTileView(context, attrs, defStyleAttr) {
    /**
     * Inflated and attached to this view when the tile is constructed, before any data model is
     * set.
     */
    private val binding = TileSmallBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Null when the tile has no tooltip; otherwise the tooltip is placed below the tile, offset by
     * the generic spacing dimension.
     */
    override fun getTooltipInfo(): TooltipInfo? {
        return tooltip?.let {
            TooltipInfo(
                it,
                TooltipPositionOptions(
                    verticalGravity = Gravity.BOTTOM,
                    verticalOffsetInPixels = context.resources.getDimensionPixelSize(DimensionResourceIds.generic_spacing)
                )
            )
        }
    }

    /**
     * Small tiles use the small cover image; title, subtitle and logo come from the same fields as
     * the other tile sizes.
     */
    override fun updateView(dataModel: DataModel) {
        updateCoverImage(binding.tileSmallImageViewCover, dataModel.coverSmallLImageUrl)
        updateTitle(binding.tileSmallTextViewTitle, dataModel.title)
        updateSubtitle(binding.tileSmallTextViewSubtitle, dataModel.subtitle)
        updateLogoImage(binding.tileSmallImageViewLogo, dataModel.logoImageUrl)
    }
}
