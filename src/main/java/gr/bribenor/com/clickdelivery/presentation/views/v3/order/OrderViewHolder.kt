/*
 * Binds one list row that holds an OrderView, which it looks up once at construction, and sends
 * taps on the whole row to the holder's onClick. Each bind stores the model and callbacks in the
 * base holder, then renders the model in the inner view.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.order

import android.view.View

import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class OrderViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    private val orderView: OrderView? = itemView.findViewById(ViewIds.view_order)

    init {
        itemView.singleClick {
            onClick(itemView)
        }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        setDataModel(dataModel)
        setCallbacks(callbacks)
        if (dataModel is OrderView.OrderDataModel) {
            // Callbacks are passed along here, so the pills that OrderView creates receive the
            // same callbacks as this row.
            orderView?.setDataModel(dataModel, callbacks)
        }
    }
}
