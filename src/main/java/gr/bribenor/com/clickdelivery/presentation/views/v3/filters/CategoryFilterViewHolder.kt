/*
 * Binds a list item that contains a CategoryFilterView: it runs the base binding, passes the model
 * and callbacks to setDataModel and setCallbacks, then forwards the model to that view only when
 * it is a CategoryFilterDataModel.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.filters

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel

class CategoryFilterViewHolder(
    itemView: View
) : BaseStyledViewHolder(itemView) {

    private val categoryFiltersView: CategoryFilterView? =
        itemView.findViewById(ViewIds.categoryFilterView)

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)

        setDataModel(dataModel)
        setCallbacks(callbacks)

        (dataModel as? CategoryFilterView.CategoryFilterDataModel)?.apply {
            // Other model types, or a layout without this view, leave the view unchanged.
            categoryFiltersView?.setDataModel(this, callbacks)
        }
    }
}
