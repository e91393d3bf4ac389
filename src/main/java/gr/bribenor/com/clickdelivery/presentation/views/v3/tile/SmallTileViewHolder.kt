/*
 * Binds a TileViewSmall inside a list row: bind stores the model and callbacks in the base holder,
 * then hands the model to the tile only if it is a TileViewSmall.SmallDataModel.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.tile

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class SmallTileViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    private val tileViewSmall = itemView.findViewById<TileViewSmall>(ViewIds.view_tile_small)

    init {
        itemView.singleClick { onClick(itemView) }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        setDataModel(dataModel)
        setCallbacks(callbacks)
        // Any other model type leaves the tile showing what it had before, and the tile itself is
        // given no callbacks.
        if (dataModel is TileViewSmall.SmallDataModel) {
            tileViewSmall?.setDataModel(dataModel)
        }
    }
}
