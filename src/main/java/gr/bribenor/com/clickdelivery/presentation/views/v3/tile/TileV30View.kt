/*
 * Renders a tile with a title, an optional subtitle and an optional background asset, all inflated
 * from ListItemViewTileV30Binding. setDataModel is the single entry point, and it needs the item's
 * adapter position as well as the data. The position decides the tile's outer margins.
 * TileDataModel carries the component metadata inherited from ComponentDataModel along with the
 * tile's own content fields.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.tile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.media.Background
import app.ui.binding.ListItemViewTileV30Binding
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.asset.toAssetView
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins

class TileV30View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ListItemViewTileV30Binding.inflate(LayoutInflater.from(context), this, true)

    private fun setupAsset(asset: Background?) {
        with(binding.assetView) {
            // With a null asset the view is set to gone, so it takes no layout space and setupView
            // is never called. Both branches set visibility, so a reused tile never keeps the
            // previous item's state.
            if (asset != null) {
                setupView(asset.toAssetView())
                isVisible = true
            } else {
                isGone = true
            }
        }
    }

    private fun setupMargins(position: Int) {
        val xSmallSpace = resources.getDimensionPixelSize(DimensionResourceIds.generic_extra_small_spacing)
        val xxSmallSpace = resources.getDimensionPixelSize(DimensionResourceIds.generic_xxsmall_spacing)
        when {
            // Even positions pass the extra-small spacing as the first margin argument and odd
            // positions pass it as the third. All other arguments get the xx-small spacing. For
            // example, position 4 widens the first edge and position 5 widens the third, so
            // neighbouring tiles alternate sides.
            position % 2 == 0 -> binding.root.setMargins(xSmallSpace, xxSmallSpace, xxSmallSpace, xxSmallSpace)
            else -> binding.root.setMargins(xxSmallSpace, xxSmallSpace, xSmallSpace, xxSmallSpace)
        }
    }

    private fun setupSubtitle(subtitle: String?) {
        with(binding.subtitleTextView) {
            // Both null and "" hide the subtitle. In that case the text is not cleared, only
            // hidden.
            if (!subtitle.isNullOrEmpty()) {
                text = subtitle
                isVisible = true
            } else {
                isGone = true
            }
        }
    }

    private fun setupTitle(title: String?) {
        binding.titleTextView.text = title
    }

    /**
     * Each call resets the title, subtitle, asset and margins, so calling it again with a new
     * model fully replaces what was shown.
     */
    fun setDataModel(dataModel: TileDataModel, position: Int) {
        setupTitle(dataModel.title)
        setupSubtitle(dataModel.subtitle)
        setupAsset(dataModel.asset)
        setupMargins(position)
    }

    /**
     * @property [uuid] the uuid of the component
     * @property [parent] the uuid of an optional parent component
     * @property [tooltip] the tooltip to be attached to the component
     * @property [title] the title of the tile
     * @property [subtitle] the subtitle of the tile
     * @property [asset] the background of the tile
     */
    data class TileDataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val title: String,
        val subtitle: String?,
        val asset: Background?
    ) : ComponentDataModel(
        uuid = uuid,
        parent = parent,
        tooltip = tooltip
    ) {
        /**
         * The generated data class output is replaced with one labelled "DataModel" that also
         * prints insets and style.
         */
        override fun toString(): String =
            "DataModel(uuid=$uuid, parent=$parent, tooltip=$tooltip, insets=$insets, style=$style, " +
                "title=$title, subtitle=$subtitle, asset=$asset)"
    }
}
