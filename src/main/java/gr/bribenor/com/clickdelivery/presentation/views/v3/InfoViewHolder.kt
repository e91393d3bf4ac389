/*
 * Binds a list row that hosts an InfoView. Clicks anywhere on the row go to the base holder's
 * onClick, and each bind keeps the callbacks and data model on the holder and then passes the
 * model to the view.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class InfoViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    /**
     * Null when the layout has no view with this id; bind then only stores the state.
     */
    private val infoView: InfoView? = itemView.findViewById(ViewIds.infoView)

    init {
        itemView.singleClick {
            onClick(itemView)
        }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        this.callbacks = callbacks
        this.dataModel = dataModel
        infoView?.setDataModel(dataModel)
    }
}
