/*
 * Binds a list row to its ButtonInfoView: the base bind runs and the model and callbacks are
 * stored, then a ButtonInfoDataModel is passed on with a handler that forwards each click action
 * to the callbacks.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.header

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel

class ButtonInfoViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    private val headerView: ButtonInfoView? = itemView.findViewById(ViewIds.view_button_info)

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        setDataModel(dataModel)
        setCallbacks(callbacks)

        if (dataModel is ButtonInfoView.ButtonInfoDataModel) {
            // Other model types are ignored, and a missing view or null callbacks drops the update
            // or the click.
            headerView?.setDataModel(dataModel) { action -> callbacks?.onClick(action) }
        }
    }
}
