/*
 * Passes each bound item, together with the click listener, straight to the MinimalAttributeView
 * found in this item's layout.
 */
package gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.viewholder

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.view.MinimalAttributeView
import app.listener.AttributeClickListener

class MinimalAttributeViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    private val minimalAttributeView: MinimalAttributeView? =
        itemView.findViewById(ViewIds.minimalAttributesView)

    /**
     * If the layout has no view with that id, the lookup yields null and bind does nothing. The
     * model is passed on unchecked, whatever its type.
     */
    fun bind(dataModel: ComponentDataModel, callbacks: AttributeClickListener) {
        minimalAttributeView?.setDataModel(dataModel, callbacks)
    }

}
