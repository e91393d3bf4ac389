/*
 * Binds a TileView inside a list row, keeping the model and callbacks in the base holder and
 * sending row clicks to the base onClick, registered once when the holder is built.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.tile

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class TileViewHolder(
    itemView: View
) : BaseStyledViewHolder(itemView) {

    private val tileView = itemView.findViewById<TileView>(ViewIds.view_tile)

    init {
        itemView.singleClick { onClick(itemView) }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        setDataModel(dataModel)
        setCallbacks(callbacks)
        // Only TileView.DataModel reaches the tile; for other types, or a layout without
        // view_tile, the tile is left as it was.
        if (dataModel is TileView.DataModel) {
            tileView?.setDataModel(dataModel)
        }
    }
}
