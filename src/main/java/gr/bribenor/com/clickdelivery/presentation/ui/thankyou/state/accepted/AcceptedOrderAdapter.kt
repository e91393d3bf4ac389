/*
 * Extends the shared component list adapter for the accepted-order screen with its own view types
 * for order tracking, notification and allergen items, and binds order and allergen items with a
 * separately set callback object. getItemViewType picks the type, onCreateViewHolder inflates a
 * holder for each custom type, and onBindViewHolder binds it. At each of these steps, any model
 * this class does not claim falls through to ComponentsAdapter. Order tracking holders release
 * their resources when they are recycled.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification.NotificationViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.toggle.LayoutTypeHolder
import gr.bribenor.com.clickdelivery.presentation.views.AllergensView
import gr.bribenor.com.clickdelivery.presentation.views.AllergensViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.order_tracking.OrderTrackingProgressView
import gr.bribenor.com.clickdelivery.presentation.views.order_tracking.OrderTrackingViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.order.OrderView
import gr.bribenor.com.clickdelivery.presentation.views.v3.order.OrderViewHolder
import gr.bribenor.com.clickdelivery.video.MediaPlayerAction
import gr.bribenor.com.clickdelivery.video.MediaPlayerPool

class AcceptedOrderAdapter(
        dataModelList: MutableList<ComponentDataModel>,
        componentCallbacks: ComponentCallbacks?,
        layoutTypeHolder: LayoutTypeHolder? = null,
        recycledViewPool: RecyclerView.RecycledViewPool?,
        videoPlayerManager: MediaPlayerPool? = null,
        mediaPlayerAction: MediaPlayerAction = MediaPlayerAction.NONE
) : ComponentsAdapter(
        dataModelList,
        componentCallbacks,
        layoutTypeHolder,
        recycledViewPool,
        videoPlayerManager,
        mediaPlayerAction
) {

    // Callbacks passed to the order and allergen items
    var customCallbacks: ComponentCallbacks? = null

    // View types 12346..12348 are reserved for the items handled here
    override fun getItemViewType(position: Int): Int {
        // The type is chosen by the model's class. For example, an AllergensView.DataModel
        // position yields 12348, which onCreateViewHolder turns into an AllergensViewHolder. A
        // model that matches none of the branches keeps the base type, so ComponentsAdapter also
        // creates and binds it.
        return when (getComponent(position)) {
            is OrderTrackingProgressView.OrderTrackingViewModel -> 12346
            is NotificationViewHolder.DataModel -> 12347
            is AllergensView.DataModel -> 12348
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: BaseStyledViewHolder, position: Int) {
        // A position with no component is left unbound, and the early return also skips the base
        // binding.
        val model = getComponent(position) ?: return
        // OrderView.OrderDataModel has no custom type here, so its holder comes from the base adapter.
        // If the holder is another class, the as? cast skips binding.
        if (model is OrderView.OrderDataModel) {
            (holder as? OrderViewHolder)?.bind(model, customCallbacks)
        } else if (model is AllergensView.DataModel) {
            (holder as? AllergensViewHolder)?.bind(model, customCallbacks)
        } else {
            // Tracking and notification items land here as well. They are bound by the base
            // adapter's logic, not with customCallbacks.
            super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseStyledViewHolder {
        // The inflater comes from the parent's context, so the items use the RecyclerView's theme.
        val layoutInflater = LayoutInflater.from(parent.context)
        // Each custom branch inflates with attachToRoot set to false. The parent only supplies the
        // layout params, because RecyclerView attaches the item view itself.
        return when (viewType) {
            12346 ->
                OrderTrackingViewHolder(
                        layoutInflater.inflate(
                                R.layout.list_item_v3_order_tracking_progress_view_holder,
                                parent,
                                false
                        )
                )
            12347 -> NotificationViewHolder(
                    layoutInflater.inflate(
                            R.layout.list_item_v3_notification_container,
                            parent,
                            false
                    )
            )
            12348 -> AllergensViewHolder(
                    layoutInflater.inflate(
                            R.layout.list_item_v3_allergens,
                            parent,
                            false
                    )
            )
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onViewRecycled(holder: BaseStyledViewHolder) {
        // The base recycle handling runs first. After that, a tracking holder's cleanupResources
        // releases what the holder holds before it can be bound to another position. Other holder
        // types get only the base handling.
        super.onViewRecycled(holder)
        when (holder) {
            is OrderTrackingViewHolder -> holder.cleanupResources()
        }
    }
}
