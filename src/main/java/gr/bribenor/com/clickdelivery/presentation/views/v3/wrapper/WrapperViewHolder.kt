/*
 * Binds a wrapper row. singleClick makes the whole item clickable. bind records the model and
 * callbacks on the base holder, then forwards the model to the WrapperView only when it is a
 * WrapperView.DataModel.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.wrapper

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class WrapperViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    private val wrapperView = itemView.findViewById<WrapperView>(ViewIds.view_wrapper)

    init {
        itemView.singleClick { onClick(itemView) }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        setDataModel(dataModel)
        setCallbacks(callbacks)

        // Any other model type leaves the wrapper view's contents unchanged.
        if (dataModel is WrapperView.DataModel) {
            wrapperView?.setDataModel(dataModel)
        }
    }
}
