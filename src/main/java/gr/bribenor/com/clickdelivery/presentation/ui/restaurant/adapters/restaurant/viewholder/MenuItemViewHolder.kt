/*
 * Binds a menu item row of the restaurant list. When the model is a MenuItemView.DataModel, it
 * passes the model, the three callback sets, a position supplier and the update payloads to the
 * MenuItemView found by id. Any other model leaves the row unchanged.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.QuickAddListener
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter

class MenuItemViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    /**
     * This value is null when the inflated layout has no view with this id. In that case, bind
     * does nothing.
     */
    val menuItem: MenuItemView? = itemView.findViewById(ViewIds.menu_item)

    fun bind(
            dataModel: ComponentDataModel,
            componentCallbacks: ComponentCallbacks?,
            callbacks: RestaurantAdapter.Callbacks?,
            quickAddCallbacks: QuickAddListener,
            payloads: MutableList<Any>
    ) {
        if (dataModel is MenuItemView.DataModel) {
            // The lambda reads bindingAdapterPosition when it is invoked, not when bind is called.
            // The payloads are forwarded unchanged so the view can handle partial updates.
            menuItem?.setDataModel(dataModel, componentCallbacks, callbacks, quickAddCallbacks, { bindingAdapterPosition }, payloads)
        }
    }
}
