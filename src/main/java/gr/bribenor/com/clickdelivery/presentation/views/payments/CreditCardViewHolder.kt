/*
 * Binds one credit card row by handing its typed data model and callbacks to the CreditCardView in
 * the item layout. The base bind override does nothing, so the row is filled only through the
 * typed overload.
 */
package gr.bribenor.com.clickdelivery.presentation.views.payments

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel

class CreditCardViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    // region [[Private and lateinit properties]]
    private val creditCardView = itemView.findViewById<CreditCardView>(ViewIds.credit_card_view)
    // endregion

    // region [[Override Methods]]
    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {}
    // endregion

    // region [[Public Methods]]
    fun bind(dataModel: CreditCardView.DataModel, callbacks: CreditCardView.Callbacks) {
        // If the layout has no credit_card_view, the lookup is null and this call is skipped.
        creditCardView?.setDataModel(dataModel, callbacks)
    }
    // endregion

}
