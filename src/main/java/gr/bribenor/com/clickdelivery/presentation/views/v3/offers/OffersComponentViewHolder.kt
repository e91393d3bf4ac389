/*
 * A list item holding an OffersComponentView. A single-click listener, set once at creation, sends
 * item taps to the base holder's onClick. bind stores the model and callbacks on the base holder
 * first, then passes only OffersDataModel instances on to the view.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.offers

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class OffersComponentViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    private val offersComponentView = itemView.findViewById<OffersComponentView>(ViewIds.offers_component_view)

    init {
        itemView.singleClick {
            onClick(itemView)
        }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)

        setDataModel(dataModel)
        setCallbacks(callbacks)

        if (dataModel is OffersComponentView.OffersDataModel) {
            offersComponentView?.setDataModel(dataModel, callbacks)
        }
    }

    /**
     * False if the view is not found or its list has not been bound yet.
     */
    fun isInIdleState(): Boolean = offersComponentView?.isInIdleState() ?: false

}
