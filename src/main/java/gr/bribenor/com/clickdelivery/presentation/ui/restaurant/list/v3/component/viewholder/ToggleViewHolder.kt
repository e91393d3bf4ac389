/*
 * Binds a toggle header row in a component list. bind stores the data model and callbacks, then
 * casts the model to ToggleHeaderView.ToggleDataModel. It passes that model to the header view
 * together with an anonymous ToggleCallbacks object, which forwards each header click and tooltip
 * request to the list's ComponentCallbacks.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipInfo
import gr.bribenor.com.clickdelivery.presentation.views.v3.header.ToggleHeaderView

class ToggleViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    /**
     * Nullable because findViewById finds nothing when the inflated layout has no
     * view_toggle_header; every later use is a safe call, so in that case bind still stores its
     * state but shows nothing in the header.
     */
    private val toggleHeaderView: ToggleHeaderView? = itemView.findViewById(ViewIds.view_toggle_header)

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)

        this.callbacks = callbacks
        this.dataModel = dataModel

        // Safe cast: a model of any other type leaves the header untouched and registers no
        // callbacks.
        val model = this.dataModel as? ToggleHeaderView.ToggleDataModel
        model?.let { toggleModel ->
            toggleHeaderView?.setDataModel(toggleModel, object : ToggleHeaderView.ToggleCallbacks {
                // The position change is reported before the generic click, so listeners see the
                // new position first; a null callbacks drops both.
                override fun onClick(uuid: String, position: Int) {
                    callbacks?.onPositionChanged(uuid, position)
                    callbacks?.onClick(uuid)
                }

                override fun onTooltip(tooltipInfo: TooltipInfo, anchorView: View) {
                    callbacks?.onTooltip(tooltipInfo, anchorView)
                }
            })
        }
    }
}
