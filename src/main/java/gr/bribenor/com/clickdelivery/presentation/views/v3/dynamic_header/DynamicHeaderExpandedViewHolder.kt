/*
 * Binds a component's data model and callbacks to the expanded dynamic header inside this list
 * item, after the base styled holder has run its own bind.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.dynamic_header

import android.view.View

import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel

class DynamicHeaderExpandedViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {
    /**
     * Nullable because findViewById returns null when the layout has no view_dynamic_header; bind
     * then skips the header instead of failing.
     */
    private val dynamicHeaderView: DynamicHeaderExpandedView? =
        itemView.findViewById(ViewIds.view_dynamic_header)

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        dynamicHeaderView?.setDataModel(dataModel, callbacks)
    }
}
