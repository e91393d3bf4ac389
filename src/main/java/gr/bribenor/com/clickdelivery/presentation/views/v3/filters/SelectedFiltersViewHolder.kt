package gr.bribenor.com.clickdelivery.presentation.views.v3.filters

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel

class SelectedFiltersViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {
    private val selectedFiltersView: SelectedFiltersView? = itemView.findViewById(
        ViewIds.selectedFiltersView
    )

    /**
     * The view's content is set only for a SelectedFiltersView.FilterDataModel; a missing view or any
     * other model type changes nothing.
     */
    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)

        (dataModel as? SelectedFiltersView.FilterDataModel)?.apply {
            selectedFiltersView?.setDataModel(this, callbacks)
        }
    }
}
