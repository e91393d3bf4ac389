/*
 * Builds the tile grid for a component: it takes a list of tile models and stacks rows of tile
 * views vertically, with a layout chosen by how many tiles there are. setDataModel is the entry
 * point: it stores the callbacks and group tooltip, calls createTiles, and createTiles dispatches
 * on the list size to one of the generateNTiles helpers. Those helpers reuse each other and the
 * row builders, which fill a horizontal LinearLayout with tiles of equal weight. Every tile's
 * click and tooltip events are forwarded through anonymous TileCallbacks to the group's current
 * callbacks field. After each setDataModel call, a posted task reports the group's own tooltip to
 * the callbacks passed in.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.tile

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipInfo

/**
 * Custom view for "tiles" component
 *
 * @param context              Context
 * @param attrs                Attributes provided in associated xml
 * @param defStyleAttr         The default style to apply to this view. If 0, no style will be applied (beyond what is included in the theme). This may either be an attribute resource, whose value will be retrieved from the current theme, or an explicit style resource.
 *
 */
class TilesViewGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr), TooltipHolder {


    /**
     * callbacks to communicate user actions back to the host component associated with this view
     */
    private var callbacks: Callbacks? = null

    /**
     * Tooltip of the group itself, taken from the last setDataModel call that received a
     * TilesGroupModel.
     */
    private var tooltip: ViewTooltip? = null

    /**
     * Class representing our internal data model for this view
     */
    data class TilesGroupModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        val mode: String?,
        val tiles: List<BaseTileView.DataModel>
    ) : ComponentDataModel(
        uuid = uuid,
        parent = parent,
        tooltip = tooltip
    )

    /**
     * The layout will respond user actions using this interface's callbacks
     */
    interface Callbacks {
        /**
         * Receives the uuid reported by whichever tile was clicked; it may be null.
         */
        fun onClick(itemUuid: String?)
        /**
         * Receives a tile's tooltip together with the tile view it should be anchored to.
         */
        fun onTooltip(tooltip: TooltipInfo, from: View)
    }

    init {
        // root layout is a linearLayout in a vertical mode
        orientation = VERTICAL
    }

    /**
     * Adds one FullWidthTileView as its own row. No layout params are set, so the tile gets this
     * group's default params.
     */
    private fun addFullWidthTile(dataModel: BaseTileView.DataModel){
        FullWidthTileView(context).let {
            it.setDataModel(dataModel, object: BaseTileView.TileCallbacks{

                override fun onClick(itemUuid: String?) {
                    callbacks?.onClick(itemUuid)
                }

                override fun onTooltip(tooltip: TooltipInfo, from: View) {
                    callbacks?.onTooltip(tooltip, from)
                }
            })
            this.addView(it)
        }

    }

    /**
     * Clears all existing children first, so calling it again replaces the grid instead of
     * appending to it. A size of 0 or more than 9 matches no branch and leaves the group empty. An
     * empty list never gets here, because setDataModel hides the group instead.
     */
    private fun createTiles(list: List<BaseTileView.DataModel>){
        this.removeAllViews()
        when (list.size) {
            1 -> generate1Tile(list)
            2 -> generate2Tiles(list)
            3 -> generate3Tiles(list)
            4 -> generate4Tiles(list)
            5 -> generate5Tiles(list)
            6 -> generate6Tiles(list)
            7 -> generate7Tiles(list)
            8 -> generate8Tiles(list)
            9 -> generate9Tiles(list)
            else -> {}
        }
        // Forces a redraw and a new measure pass, because the whole child hierarchy has just been
        // replaced.
        this.invalidate()
        this.requestLayout()
    }

    /**
     * A single tile is shown as one VerticalTileView filling the row.
     */
    private fun generate1Tile(list: List<BaseTileView.DataModel>){
        VerticalTileView(context).let {
            it.setDataModel(list.first(), object: BaseTileView.TileCallbacks{
                override fun onClick(itemUuid: String?) {
                    callbacks?.onClick(itemUuid)
                }

                override fun onTooltip(tooltip: TooltipInfo, from: View) {
                    callbacks?.onTooltip(tooltip, from)
                }

            })
            this.addView(it)
        }
    }

    /**
     * Puts both tiles side by side in one row of VerticalTileViews.
     */
    private fun generate2Tiles(list: List<BaseTileView.DataModel>) {
        val topTwoTiles = getTopDualTileViewGroup(list)
        this.addView(topTwoTiles)
    }

    /**
     * Layout for three tiles: a row with items 0 and 1 as vertical tiles, then item 2 as a
     * full-width tile. slice with IntRange(0, 1) is inclusive, so it yields exactly two items.
     */
    private fun generate3Tiles(list: List<BaseTileView.DataModel>){
        generate2Tiles(list.slice(IntRange(0, 1)))
        addFullWidthTile(list[2])
    }

    /**
     * Layout for four tiles: a vertical pair, then items 2 and 3 as a row of two MidTileViews.
     */
    private fun generate4Tiles(list: List<BaseTileView.DataModel>){
        generate2Tiles(list.slice(IntRange(0, 1)))
        val tilesViewGroup = getDualMidTileViewGroup(list.slice(IntRange(2, 3)))
        this.addView(tilesViewGroup)
    }

    /**
     * Layout for five tiles: a vertical pair, a full-width tile for item 2, then items 3 and 4 as
     * mid tiles.
     */
    private fun generate5Tiles(list: List<BaseTileView.DataModel>){
        generate2Tiles(list.slice(IntRange(0, 1)))
        addFullWidthTile(list[2])
        val tilesViewGroup = getDualMidTileViewGroup(list.slice(IntRange(3, 4)))
        this.addView(tilesViewGroup)
    }

    /**
     * Layout for six tiles: the three-tile layout for items 0 to 2, then items 3 to 5 as three
     * small tiles. generate3Tiles only reads indices 0 to 2, so it can take the whole list.
     */
    private fun generate6Tiles(list: List<BaseTileView.DataModel>){
        generate3Tiles(list)
        val tilesViewGroup = getTripleSmallTileViewGroup(list.slice(IntRange(3, 5)))
        this.addView(tilesViewGroup)
    }

    /**
     * Layout for seven tiles: the four-tile layout for items 0 to 3, then items 4 to 6 as a
     * small-tile row.
     */
    private fun generate7Tiles(list: List<BaseTileView.DataModel>){
        generate4Tiles(list)
        val tilesViewGroup = getTripleSmallTileViewGroup(list.slice(IntRange(4, 6)))
        this.addView(tilesViewGroup)
    }

    /**
     * Layout for eight tiles: a vertical pair, then two rows of three small tiles for items 2 to 4
     * and 5 to 7. No full-width tile is used here.
     */
    private fun generate8Tiles(list: List<BaseTileView.DataModel>){
        generate2Tiles(list.slice(IntRange(0, 1)))
        val firstHalf = getTripleSmallTileViewGroup(list.slice(IntRange(2, 4)))
        this.addView(firstHalf)
        val secondHalf = getTripleSmallTileViewGroup(list.slice(IntRange(5, 7)))
        this.addView(secondHalf)
    }

    /**
     * Layout for nine tiles: the six-tile layout, then items 6 to 8 as a third small-tile row.
     */
    private fun generate9Tiles(list: List<BaseTileView.DataModel>){
        generate6Tiles(list)
        val tilesViewGroup = getTripleSmallTileViewGroup(list.slice(IntRange(6, 8)))
        this.addView(tilesViewGroup)
    }

    /**
     * Each MidTileView gets width 0 and weight 1, so the tiles share the row width equally, e.g.
     * two tiles get half the width each. The row itself gets no explicit params and takes this
     * group's defaults when it is added.
     */
    private fun getDualMidTileViewGroup(list: List<BaseTileView.DataModel>): LinearLayout{

        val layout = LinearLayout(context)
        layout.orientation = HORIZONTAL
        list.forEach {
            val mid = MidTileView(context)
            val params = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
            mid.layoutParams = params
            mid.setDataModel(it, object : BaseTileView.TileCallbacks {
                override fun onClick(itemUuid: String?) {
                    callbacks?.onClick(itemUuid)
                }

                override fun onTooltip(tooltip: TooltipInfo, from: View) {
                    callbacks?.onTooltip(tooltip, from)
                }
            })
            layout.addView(mid)
        }
        return layout
    }

    /**
     * Builds the top row. Unlike the other row builders, it sets MATCH_PARENT width on the row
     * itself. Each VerticalTileView inside gets equal weight.
     */
    private fun getTopDualTileViewGroup(list: List<BaseTileView.DataModel>): LinearLayout{

        val layout = LinearLayout(context)
        layout.orientation = HORIZONTAL
        val parentLinLayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        layout.layoutParams = parentLinLayoutParams
        list.forEach {
            val vertical = VerticalTileView(context)
            val params = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
            vertical.layoutParams = params
            vertical.setDataModel(it, object : BaseTileView.TileCallbacks {
                override fun onClick(itemUuid: String?) {
                    callbacks?.onClick(itemUuid)
                }

                override fun onTooltip(tooltip: TooltipInfo, from: View) {
                    callbacks?.onTooltip(tooltip, from)
                }
            })
            layout.addView(vertical)
        }
        return layout
    }


    /**
     * Builds a row of SmallTileViews with weight 1 each, so three tiles get one third of the width
     * each.
     */
    private fun getTripleSmallTileViewGroup(list: List<BaseTileView.DataModel>): LinearLayout{
        val layout = LinearLayout(context)
        layout.orientation = HORIZONTAL
        list.forEach {
            val small = SmallTileView(context)
            val params = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
            small.layoutParams = params
            small.setDataModel(it, object : BaseTileView.TileCallbacks {
                override fun onClick(itemUuid: String?) {
                    callbacks?.onClick(itemUuid)
                }

                override fun onTooltip(tooltip: TooltipInfo, from: View) {
                    callbacks?.onTooltip(tooltip, from)
                }
            })
            layout.addView(small)
        }
        return layout
    }

    override fun getTooltipInfo(): TooltipInfo? {
        return super.getTooltipInfo()
    }

    /**
     * sets data model from parent component and sets child layouts accordingly
     */
    fun setDataModel(
        dataModel: ComponentDataModel,
        callbacks: Callbacks? = null
    ) {
        // Any model that is not a TilesGroupModel leaves the tiles, callbacks field and tooltip
        // unchanged. The tooltip task below is still posted.
        val groupModel = dataModel as? TilesGroupModel
        if (groupModel != null){
            // When the list is empty, the callbacks field keeps its previous value, and the old
            // children are not removed; they are only hidden.
            if (groupModel.tiles.isNotEmpty()){
                this.callbacks = callbacks
                this.visibility = VISIBLE
                createTiles(groupModel.tiles)
            } else {
                // hide tiles if component doesn't contains any tiles
                this.visibility = GONE
            }
            // Stored even when the group is hidden, so a later getTooltipInfo call sees the newest
            // tooltip.
            this.tooltip = groupModel.tooltip
        }

        // Deferred with post so it runs later on the UI thread, after the new children have been
        // added. It uses the callbacks argument, not the stored field, so it reports to the caller
        // even in the cases where the field was not updated.
        post {
            val tooltipInfo = getTooltipInfo()
            if (tooltipInfo != null){
                callbacks?.onTooltip(
                    tooltipInfo,
                    this
                )
            }

        }
    }
}
