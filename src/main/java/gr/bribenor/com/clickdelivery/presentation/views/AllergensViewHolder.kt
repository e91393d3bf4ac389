/*
 * Binds an allergens row in a component list: the base class binds the shared data model first,
 * then the same callbacks go to the AllergensView found in the item, if the layout has one.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel

class AllergensViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    private val allergensView: AllergensView? = itemView.findViewById(ViewIds.view_allergens)

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        allergensView?.setCallbacks(callbacks)
    }
}
