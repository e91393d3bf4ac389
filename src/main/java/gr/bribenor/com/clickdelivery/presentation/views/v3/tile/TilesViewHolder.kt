/*
 * Binds a TilesViewGroup and adapts its click and tooltip events to the ComponentCallbacks passed
 * to bind; unlike the single-tile holders, it registers no row click and does not store the model
 * or callbacks itself.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.tile

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipInfo

class TilesViewHolder(
    itemView: View
) : BaseStyledViewHolder(itemView) {

    private val tilesViewGroup = itemView.findViewById<TilesViewGroup>(ViewIds.view_tiles)

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        tilesViewGroup?.setDataModel(dataModel, object : TilesViewGroup.Callbacks {
            override fun onClick(uuid: String?) {
                // A null uuid is dropped, and a null callbacks argument turns both events into
                // no-ops.
                uuid?.let { callbacks?.onClick(it) }
            }

            override fun onTooltip(tooltipInfo: TooltipInfo, anchorView: View) {
                callbacks?.onTooltip(
                    tooltipInfo,
                    anchorView
                )
            }
        })
    }
}
