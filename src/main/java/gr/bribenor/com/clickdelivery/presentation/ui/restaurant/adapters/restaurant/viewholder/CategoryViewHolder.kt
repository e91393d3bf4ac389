/*
 * Binds one tappable category row: it shows the category name as text and accessibility label, and
 * reports taps to the adapter callbacks with the category and the holder's adapter position.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder

import android.view.View
import android.widget.TextView
import app.cart3.CategoryModel
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import java.util.UUID

class CategoryViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    private val itemText: TextView? = itemView.findViewById(ViewIds.item_text)

    /**
     * Models that are not a CategoryDataModel are ignored, and the row keeps its earlier text and
     * click listener.
     */
    fun bind(dataModel: ComponentDataModel, callbacks: RestaurantAdapter.Callbacks?) {
        (dataModel as? CategoryDataModel)?.let { data ->

            data.category?.let { category ->

                //Category Text
                itemText?.apply {
                    setTranslatableText(category.name)
                    contentDescription = category.name
                }

                // bindingAdapterPosition is read when the tap happens, not when binding, so it
                // reflects moves made since the bind.
                itemView.singleClick {
                    // pass the position of the clicked view to another method
                    callbacks?.onCategorySelected(category, bindingAdapterPosition)
                }
            }
        }
    }

    /**
     * Unlike the header model, a category is required here. Each instance gets a random uuid
     * unless one is passed.
     */
    data class CategoryDataModel(
            override val uuid: String = UUID.randomUUID().toString(),
            override var parent: String? = null,
            override val tooltip: ViewTooltip? = null,
            val category: CategoryModel
    ) : ComponentDataModel(uuid, parent, tooltip)
}
