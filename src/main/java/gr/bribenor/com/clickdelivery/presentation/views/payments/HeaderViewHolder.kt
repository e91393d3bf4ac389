/*
 * Binds one header row by passing a HeaderView.DataModel to the HeaderView in the item layout. The
 * base bind override does nothing, so only the typed overload fills the header.
 */
package gr.bribenor.com.clickdelivery.presentation.views.payments

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel

class HeaderViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    // region [[Private and lateinit properties]]
    private val headerView = itemView.findViewById<HeaderView>(ViewIds.header_view)
    // endregion

    // region [[Override Methods]]
    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {}
    // endregion

    // region [[Public Methods]]
    fun bind(dataModel: HeaderView.DataModel) {
        // If header_view is absent from the layout, the lookup is null and nothing is set.
        headerView?.setDataModel(dataModel)
    }
    // endregion

}
