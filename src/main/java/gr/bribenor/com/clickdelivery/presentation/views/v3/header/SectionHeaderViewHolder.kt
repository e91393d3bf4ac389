/*
 * Binds a list row to its SectionHeaderView: the base bind runs and the callbacks and model are
 * stored, then a SectionDataModel is handed to the view, which receives no click handler.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.header

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel

class SectionHeaderViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    private val sectionHeaderView: SectionHeaderView? = itemView.findViewById(ViewIds.view_section_header)

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        setCallbacks(callbacks)
        setDataModel(dataModel)

        // Models of other types leave the header as it was, and a row with no view_section_header
        // skips the update.
        if (dataModel is SectionHeaderView.SectionDataModel) {
            sectionHeaderView?.setDataModel(dataModel)
        }
    }
}
