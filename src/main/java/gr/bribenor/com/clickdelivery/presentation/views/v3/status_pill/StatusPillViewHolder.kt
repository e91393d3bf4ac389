/*
 * Binds a StatusPillView inside a list item to component data, and reports taps on the whole item
 * through the base holder's onClick. bind runs the base steps first, then forwards the model only
 * if it is a pill model.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.status_pill

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class StatusPillViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    /**
     * This lookup is nullable: if the layout lacks this id, binding still runs but nothing reaches
     * the pill.
     */
    private val statusPillView: StatusPillView? = itemView.findViewById(ViewIds.statusPillView)

    init {
        itemView.singleClick {
            onClick(itemView)
        }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        setDataModel(dataModel)
        setCallbacks(callbacks)

        when (dataModel) {
            is StatusPillView.DataModel -> {
                statusPillView?.setDataModel(dataModel)
            }
        }
    }


}
