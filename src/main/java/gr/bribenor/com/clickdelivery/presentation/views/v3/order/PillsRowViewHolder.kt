/*
 * A holder that binds a component model to the PillsRowView inside its item view. It runs the base
 * bind first, then stores the model and callbacks. It forwards them to the row only when the model
 * is a PillsRowDataModel.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.order

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class PillsRowViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    private val pillsRowView = itemView.findViewById<PillsRowView>(ViewIds.view_pills_row)

    init {
        // The click handler is registered once, in init, rather than on each bind.
        itemView.singleClick { onClick(itemView) }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)

        setDataModel(dataModel)
        setCallbacks(callbacks)

        // Other model types get only the base handling. The safe call skips forwarding if the id
        // lookup found no PillsRowView.
        if (dataModel is PillsRowView.PillsRowDataModel) {
            pillsRowView?.setDataModel(dataModel, callbacks)
        }
    }
}
