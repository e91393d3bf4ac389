/*
 * Binds a TileV30View for a list row, storing the model and callbacks in the base holder and
 * passing the tile the model together with the holder's position.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.tile

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class V30TileViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    private val tileV30View = itemView.findViewById<TileV30View>(ViewIds.view_tile_v30)

    init {
        itemView.singleClick { onClick(itemView) }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        setDataModel(dataModel)
        setCallbacks(callbacks)
        if (dataModel is TileV30View.TileDataModel) {
            // bindingAdapterPosition is read at bind time; RecyclerView reports NO_POSITION (-1)
            // when the holder is not bound to an adapter.
            tileV30View?.setDataModel(dataModel, bindingAdapterPosition)
        }
    }
}
