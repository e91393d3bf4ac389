package gr.bribenor.com.clickdelivery.presentation.views.v3.tile

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.ui.binding.FullWidthTileBinding
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipInfo
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipPositionOptions

/**
 * Custom view for full width tile view component
 *
 * @param context              Context
 * @param attrs                Attributes provided in associated xml
 * @param defStyleAttr         The default style to apply to this view. If 0, no style will be applied (beyond what is included in the theme). This may either be an attribute resource, whose value will be retrieved from the current theme, or an explicit style resource.
 *
 */
class FullWidthTileView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseTileView(context, attrs, defStyleAttr) {

    /**
     * Inflates the layout and attaches it to this view when the tile is constructed, before any
     * data model is set.
     */
    private val binding = FullWidthTileBinding.inflate(LayoutInflater.from(context), this, true)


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
     * Hides the subtitle when the text is null or empty so it takes no space; any old text stays
     * in place but is not shown. A null view is ignored.
     */
    override fun updateSubtitle(view: TextView?, text: String?) {

        view?.let {

            var visibility = View.GONE
            if (!text.isNullOrEmpty()) {
                view.text = text
                visibility = View.VISIBLE
            }

            view.visibility = visibility
        }
    }

    override fun updateView(dataModel: DataModel) {
        // The full-width tile uses the large cover image; the other fields match the smaller tile
        // sizes.
        updateCoverImage(binding.tileFullWidthImageViewCover, dataModel.coverLargeImageUrl)
        updateTitle(binding.tileFullWidthTextViewTitle, dataModel.title)
        updateSubtitle(binding.tileFullWidthTextViewSubtitle, dataModel.subtitle)
        updateLogoImage(binding.tileFullWidthImageViewLogo, dataModel.logoImageUrl)
    }
}
