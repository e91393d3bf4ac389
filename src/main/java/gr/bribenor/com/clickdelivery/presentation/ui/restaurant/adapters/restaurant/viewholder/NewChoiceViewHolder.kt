/*
 * Shows the new-choice button row and defines the data model that marks such a row in the
 * component list. A tap first hides the quick-add views and then reports a cart selection with no
 * item to the restaurant callbacks.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder

import android.view.View
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.QuickAddListener
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView
import java.util.UUID

class NewChoiceViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    private val newChoiceButton: MainButtonView? = itemView.findViewById(ViewIds.new_choice_button)

    fun bind(callbacks: RestaurantAdapter.Callbacks?, quickAddCallbacks: QuickAddListener?) {
        // setOnClickListener replaces the previous listener, so a recycled holder that is rebound
        // never stacks click handlers.
        newChoiceButton?.setOnClickListener {
            quickAddCallbacks?.hideQuickAddViews()
            // The order matters here. The quick-add views are hidden before null is passed instead
            // of a cart item.
            callbacks?.onCartItemSelected(null)
        }
    }

    /**
     * Each instance built without an explicit uuid gets a fresh random one. Because of that, two
     * default-constructed models are never equal under data-class equality.
     */
    data class NewChoiceDataModel(override val uuid: String = UUID.randomUUID().toString(),
                         override var parent: String? = null,
                         override val tooltip: ViewTooltip? = null) : ComponentDataModel(uuid, parent, tooltip)
}
