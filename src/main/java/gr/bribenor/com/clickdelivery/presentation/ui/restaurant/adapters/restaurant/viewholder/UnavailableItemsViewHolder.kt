/*
 * Shows a row whose title states how many items are unavailable, and reports the row's category
 * when it is tapped. UnavailableItemsItem carries the category and the count, and bind turns them
 * into the title text and the click handler.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder

import android.view.View
import android.widget.TextView
import app.cart3.CategoryModel
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.Strings
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import java.util.UUID

class UnavailableItemsViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    /**
     * uuid is a constructor property with a random default, so two items with the same category
     * and size still compare unequal unless the uuid is passed explicitly.
     */
    data class UnavailableItemsItem(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        val category: CategoryModel,
        val size: Int
    ) : ComponentDataModel(uuid, parent, tooltip = tooltip)

    /**
     * May be null; then bind skips the title but still sets up the click.
     */
    private val textViewUnavailableItemsTitle: TextView? =
        itemView.findViewById(ViewIds.text_view_unavailable_items_title)

    /**
     * Models that are not this UnavailableItemsItem are ignored, leaving the previous title and click
     * listener in place.
     */
    fun bind(dataModel: ComponentDataModel, callbacks: RestaurantAdapter.Callbacks?) {
        if (dataModel !is UnavailableItemsItem) return
        textViewUnavailableItemsTitle?.apply {
            // size is passed twice: once to choose the plural form and once as the format
            // argument.
            this.text = itemView.resources.getQuantityString(
                Strings.unavailable_items_title,
                dataModel.size,
                dataModel.size
            )
        }
        /**
         * The lambda captures this model's category; with null callbacks a tap does nothing.
         */
        itemView.singleClick { callbacks?.onUnavailableItemSelected(dataModel.category) }
    }
}
