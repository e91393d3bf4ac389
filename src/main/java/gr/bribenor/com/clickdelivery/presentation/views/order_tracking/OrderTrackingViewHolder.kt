/*
 * Binds list items that hold an order tracking progress view. bind runs the base binding, stores
 * the model and callbacks, and forwards the model to the progress view only when it is a tracking
 * model. cleanupResources passes cleanup on to the progress view.
 */
package gr.bribenor.com.clickdelivery.presentation.views.order_tracking

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel

class OrderTrackingViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {
    private val orderTrackingProgressView: OrderTrackingProgressView? = 
        itemView.findViewById(ViewIds.view_order_tracking_progress)

    override fun bind(
        dataModel: ComponentDataModel,
        callbacks: ComponentCallbacks?
    ) {
        super.bind(dataModel, callbacks)
        
        setDataModel(dataModel)
        setCallbacks(callbacks)
        
        // Other model types get only the base binding, with no progress update.
        if (dataModel is OrderTrackingProgressView.OrderTrackingViewModel) {
            orderTrackingProgressView?.setViewModel(dataModel)
        }
    }

    /**
     * Returns null, doing nothing, when the item layout has no progress view.
     */
    fun cleanupResources(): Unit? = orderTrackingProgressView?.cleanupResources()
}
