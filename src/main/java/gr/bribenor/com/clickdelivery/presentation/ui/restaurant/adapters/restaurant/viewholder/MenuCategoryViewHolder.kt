/*
 * View holder for a menu category row. Binding loads the category icon and translatable name into
 * optional views, and a click reports the category and its current adapter position to the adapter
 * callbacks. CategoryDataModel wraps a category as a component model.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.cart3.CategoryModel
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import java.util.UUID

class MenuCategoryViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    /**
     * Both views are nullable because the layout may lack them, and binding then skips the missing
     * view.
     */
    private val productCategoryIcon: ImageView? = itemView.findViewById(ViewIds.productCategoryIcon)
    private val productCategoryName: TextView? = itemView.findViewById(ViewIds.productCategoryName)

    fun bind(dataModel: CategoryDataModel, callbacks: RestaurantAdapter.Callbacks?) {
        productCategoryIcon?.loadRectImage(dataModel.category.icon, false)
        productCategoryName?.setTranslatableText(dataModel.category.name)
        // The position is read when the click happens, so it reflects moves made after binding.
        itemView.singleClick { callbacks?.onCategorySelected(dataModel.category, bindingAdapterPosition) }
    }

    /**
     * Each instance gets a new random uuid unless one is given. Because uuid is a constructor
     * property, two models for the same category are not equal.
     */
    data class CategoryDataModel(
            override val uuid: String = UUID.randomUUID().toString(),
            override var parent: String? = null,
            override val tooltip: ViewTooltip? = null,
            val category: CategoryModel
    ) : ComponentDataModel(uuid, parent, tooltip)
}
