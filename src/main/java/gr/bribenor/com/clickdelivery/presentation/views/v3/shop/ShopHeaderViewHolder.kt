/*
 * Binds a header row: the base class keeps the data model and callbacks, and a rubies subview
 * inside the row shows the header data. A click on the row goes to the base onClick.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.shop

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class ShopHeaderViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    private val shopHeaderRubiesView: ShopHeaderRubiesView? =
        itemView.findViewById(ViewIds.view_shop_header_rubies)

    init {
        // Registered once when the holder is created, not on each bind, so recycling does not
        // stack listeners.
        itemView.singleClick { onClick(itemView) }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        setDataModel(dataModel)
        setCallbacks(callbacks)

        (dataModel as? ShopHeaderRubiesView.DataModel)?.let {
            shopHeaderRubiesView?.setDataModel(it)
        }

    }
}
