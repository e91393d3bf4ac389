/*
 * Binds one PayPal account row by passing a PayPalDataModel and its Callbacks to the
 * PayPalAccountView in the item layout. The base bind override does nothing, so only the typed
 * overload fills the row.
 */
package gr.bribenor.com.clickdelivery.presentation.views.payments

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel

class PayPalViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    // region [[Private and lateinit properties]]
    private val paypalAccountView = itemView.findViewById<PayPalAccountView>(ViewIds.paypal_account_view)
    // endregion

    // region [[Override Methods]]
    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {}
    // endregion

    // region [[Public Methods]]
    fun bind(dataModel: PayPalAccountView.PayPalDataModel, callbacks: PayPalAccountView.Callbacks) {
        // If paypal_account_view is missing, the lookup is null and the row stays unbound.
        paypalAccountView?.setDataModel(dataModel, callbacks)
    }
    // endregion

}
