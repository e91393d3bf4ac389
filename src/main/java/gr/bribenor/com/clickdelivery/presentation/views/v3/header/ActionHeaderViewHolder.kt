/*
 * Binds a component data model to the action header view in the item layout. Clicks on the header
 * are passed on, with their uuid, to the callbacks given to bind.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.header

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel

class ActionHeaderViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    private val actionHeaderView: ActionHeaderView? =
        itemView.findViewById(ViewIds.view_action_header)

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        this.dataModel = dataModel
        this.callbacks = callbacks

        (dataModel as? ActionHeaderView.DataModel)?.apply {
            // Runs only when the model is an ActionHeaderView.DataModel and the layout holds the
            // view. Each bind passes a new callback object, and clicks are dropped when callbacks
            // is null.
            actionHeaderView?.setDataModel(this, object : ActionHeaderView.ActionCallbacks {
                override fun onClick(uuid: String) {
                    callbacks?.onClick(uuid)
                }
            })
        }
    }

}
