/*
 * Binds a product row in a component list. The row click is registered once, in init, and goes to
 * onClick. bind gives the model and callbacks to the base holder, then passes a matching model to
 * the embedded OrderProductView.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.orderDetails

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class OrderProductViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    /**
     * The lookup is nullable: if the layout lacks view_order_product, bind still runs the base
     * steps and skips the product view.
     */
    private val orderProductView: OrderProductView? = itemView.findViewById(ViewIds.view_order_product)

    init {
        itemView.singleClick { onClick(itemView) }
    }

    /**
     * Base binding runs first. The product view is updated only for OrderProductView.OrderProductDataModel,
     * and any other model leaves its earlier content.
     */
    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        setDataModel(dataModel)
        setCallbacks(callbacks)

        if (dataModel is OrderProductView.OrderProductDataModel) {
            // Callbacks are not passed on, so OrderProductView registers no click of its own. Row
            // clicks come only from the listener set in init.
            orderProductView?.setDataModel(dataModel)
        }
    }
}
