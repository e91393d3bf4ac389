/*
 * Binds a priority delivery group into a list row and passes save and restore of its state through
 * to the inner group view.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.priority

import android.os.Parcelable
import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder

class PriorityViewHolder(
    itemView: View
) : BaseStyledViewHolder(itemView) {

    private val priorityDeliveryView = itemView.findViewById<PriorityDeliveryGroupView>(ViewIds.priorityDelivery)

    fun bind(
        dataModel: PriorityDeliveryGroupView.DataModel,
        callbacks: PriorityDeliveryGroupView.Callbacks,
    ) = super.bind(dataModel, null).apply {
        // The base bind gets null callbacks, so only the group view receives them; apply returns
        // whatever super.bind returned.
        priorityDeliveryView?.setDataModel(dataModel, callbacks)
    }

    fun onRestoreInstanceState(parcelable: Parcelable?) {
        // A null state is skipped, so the group view keeps its current state.
        if (parcelable != null) {
            priorityDeliveryView?.restoreState(parcelable)
        }
    }

    fun onSaveInstanceState(): Parcelable? {
        return priorityDeliveryView?.exportState()
    }
}
