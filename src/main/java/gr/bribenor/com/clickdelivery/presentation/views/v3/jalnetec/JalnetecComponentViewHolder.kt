/*
 * Binds a JalnetecComponentView inside a list item. After the base binding, a
 * JalnetecComponentDataModel makes the view visible and hands it the model, the callbacks and the
 * expiry callback, while any other model hides the view. isInIdleState asks the view and gives
 * false when the view was not found.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.jalnetec

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel

class JalnetecComponentViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {
    private val jalnetecComponentView = itemView.findViewById<JalnetecComponentView>(ViewIds.jalnetec_component_view)

    fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?, jalnetecExpiredCallback: JalnetecComponentView.ExpiredCallback) {
        // The base binding runs first, even for a model that then hides the view.
        super.bind(dataModel, callbacks)
        val componentDataModel = dataModel as? JalnetecComponentView.JalnetecComponentDataModel
        // A model of another type hides the view, so a recycled holder shows no stale jalnetec.
        if(componentDataModel == null){
            jalnetecComponentView?.visibility = View.GONE
            return
        }
        jalnetecComponentView?.visibility = View.VISIBLE
        jalnetecComponentView?.setDataModel(componentDataModel, callbacks, jalnetecExpiredCallback)
    }

    fun isInIdleState() = jalnetecComponentView?.isInIdleState() ?: false
}
