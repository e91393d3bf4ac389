/*
 * Binds a row of shortcut buttons. Each of the three optional views gets a click handler that
 * first posts a navigation event with a fixed label and then either selects a category type at the
 * current adapter position or opens the category list.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder

import android.view.View
import categoryconstants.CategoryType
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import java.util.UUID

/** View holder for the offers, reorder and categories shortcut buttons. */
class ShopActionsViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {
    /**
     * It has no fields beyond the base ones, because the row's content does not change.
     */
    data class ShopActionsModel(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
    ) : ComponentDataModel(uuid, parent, tooltip)

    /**
     * A view missing from the layout is null and simply gets no click handler.
     */
    private val offersView: View? = itemView.findViewById(ViewIds.offers)
    private val reorderView: View? = itemView.findViewById(ViewIds.reorder)
    private val categoriesView: View? = itemView.findViewById(ViewIds.categories)

    /**
     * Wires up the three direct category links (offers, reorder, categories).
     *
     * @param callbacks Restaurant adapter callbacks.
     */
    fun bind(callbacks: RestaurantAdapter.Callbacks?) {
        /**
         * The event is posted before the selection; with null callbacks the click does nothing.
         */
        offersView?.singleClick {
            callbacks?.postCategoriesNavigationClickedEvent("offers")
            callbacks?.onCategorySelected(CategoryType.OFFERS, bindingAdapterPosition)
        }
        reorderView?.singleClick {
            callbacks?.postCategoriesNavigationClickedEvent("order_again")
            callbacks?.onCategorySelected(CategoryType.REORDER, bindingAdapterPosition)
        }
        /**
         * Unlike the other two buttons, this one passes no position and calls showCategories
         * instead of selecting a category.
         */
        categoriesView?.singleClick {
            callbacks?.postCategoriesNavigationClickedEvent("categories")
            callbacks?.showCategories()
        }
    }
}
