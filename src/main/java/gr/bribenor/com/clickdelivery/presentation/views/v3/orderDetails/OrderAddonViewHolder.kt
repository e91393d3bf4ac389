/*
 * Binds an addon row in a component list. The row click is registered once, when the holder is
 * built, and goes to onClick. bind gives the model and callbacks to the base holder first, then
 * hands the model to the embedded OrderAddonView only if it is an AddonDataModel.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.orderDetails

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class OrderAddonViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    private val orderAddonView: OrderAddonView? = itemView.findViewById(ViewIds.view_order_addon)

    init {
        itemView.singleClick { onClick(itemView) }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        setDataModel(dataModel)
        setCallbacks(callbacks)

        // Any other model type leaves the addon view showing whatever it last held.
        if (dataModel is OrderAddonView.AddonDataModel) {
            orderAddonView?.setDataModel(dataModel)
        }
    }
}
