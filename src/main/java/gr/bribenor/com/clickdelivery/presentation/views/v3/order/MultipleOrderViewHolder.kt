/*
 * Binds one list row that holds a MultipleOrderView, which it looks up once when the holder is
 * built, and routes taps on the whole row to the holder's onClick. On each bind the model and
 * callbacks are first given to the base holder, then the model is passed on to the inner view.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.order

import android.view.View

import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class MultipleOrderViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {
    private val multipleOrderView: MultipleOrderView? = itemView.findViewById(ViewIds.view_multiple_order)

    init {
        itemView.singleClick {
            onClick(itemView)
        }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        setDataModel(dataModel)
        setCallbacks(callbacks)
        // Other model types still reach the base holder but leave the inner view as it is. A
        // missing view id also skips this step, because the lookup is nullable.
        if (dataModel is MultipleOrderView.MultipleOrderDataModel) {
            multipleOrderView?.setDataModel(dataModel)
        }
    }
}
