/*
 * Shows the user's previous orders as a horizontal list inside the restaurant screen. Each call to
 * bind builds a new PreviousOrderAdapter over the data model's orders. Tapping an order first
 * posts a ReorderEvent with source "shop_details" and the tapped position on the default EventBus,
 * then passes the order to the optional callbacks. PreviousOrdersDataModel carries the orders
 * together with the uuid, parent and tooltip fields required by ComponentDataModel.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import domain.order.UserOrder
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.PreviousOrderAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.tracker.ReorderEvent
import java.util.UUID
import org.greenrobot.eventbus.EventBus

class PreviousOrdersViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {
    /**
     * Nullable because the inflated layout may not contain this view, so every later use goes
     * through a safe call.
     */
    private val previousOrdersList: RecyclerView? =
        itemView.findViewById(ViewIds.previousOrdersList)

    fun bind(dataModel: PreviousOrdersDataModel, callbacks: RestaurantAdapter.Callbacks?) {
        val adapter = PreviousOrderAdapter(dataModel.orders) { order, position ->
            EventBus.getDefault().post(ReorderEvent(order, "shop_details", position))
            callbacks?.onPreviousOrderSelected(order)
        }
        previousOrdersList?.let {
            //Remove padding if there is only one previous order
            if (dataModel.orders.size <= 1) {
                // With zero or one order the padding is cleared; with two or more, the view keeps
                // whatever padding it has at that moment.
                it.setPadding(0, 0, 0, 0)
            }
            it.layoutManager = LinearLayoutManager(
                itemView.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            //Disable animation
            it.itemAnimator?.changeDuration = 0
            it.adapter = adapter
        }
    }

    /**
     * Each instance gets a fresh random uuid unless one is passed in, so two models with equal
     * orders still differ in equality.
     */
    data class PreviousOrdersDataModel(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        val orders: List<UserOrder>
    ) : ComponentDataModel(uuid, parent, tooltip)
}
