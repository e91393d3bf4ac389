/*
 * Binds a cart-items row by passing its data model to the CartItemsView found in the item layout.
 * One bind overload forwards a click listener and the other forwards none.
 */
package gr.bribenor.com.clickdelivery.presentation.views.productDetails

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel

class CartItemsViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {
    private val cartItemsView = itemView.findViewById<CartItemsView>(ViewIds.cartItemsView)

    /**
     * This is the generic bind from the base holder. It passes null as the listener, so no clicks
     * are reported through this path.
     */
    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        cartItemsView?.setDataModel(dataModel, null)
    }

    fun bind(dataModel: CartItemsView.CartItemsModel, callbacks: CartItemsView.ClickListener) {
        cartItemsView?.setDataModel(dataModel, callbacks)
    }
}
