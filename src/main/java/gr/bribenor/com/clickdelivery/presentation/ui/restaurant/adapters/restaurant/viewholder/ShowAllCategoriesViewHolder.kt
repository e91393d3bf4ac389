/*
 * View holder for a row that opens the full category list. Binding sets a click handler that calls
 * showCategories. CategoriesItemModel is its field-free component model with a random uuid by
 * default.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder

import android.view.View
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import java.util.UUID

class ShowAllCategoriesViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    data class CategoriesItemModel(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null
    ) : ComponentDataModel(uuid, parent, tooltip)

    /**
     * With null callbacks the click does nothing.
     */
    fun bind(callbacks: RestaurantAdapter.Callbacks?) {
        itemView.singleClick { callbacks?.showCategories() }
    }
}
