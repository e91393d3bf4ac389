/*
 * Binds a StatusTextSubscriptionView in a list item. bind runs the base holder's model and
 * callback setup, then passes the model on only when it is a subscription-status model, leaving
 * the view untouched for any other type or when the id is absent from the layout.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.status_text

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel

class StatusTextViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    private val statusTextSubscriptionView: StatusTextSubscriptionView? = itemView.findViewById(ViewIds.statusTextSubscription)

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        setDataModel(dataModel)
        setCallbacks(callbacks)
        when (dataModel) {
            is StatusTextSubscriptionView.DataModel -> {
                statusTextSubscriptionView?.setDataModel(dataModel)
            }
        }
    }
}
