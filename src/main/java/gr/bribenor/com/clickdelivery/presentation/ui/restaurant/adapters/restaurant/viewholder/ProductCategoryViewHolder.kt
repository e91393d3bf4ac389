/*
 * Binds a single product category row on the restaurant screen. The data model's isGroceries flag
 * picks between two image setups, which share two image views: one path shows productCategoryIcon,
 * the other shows productCategoryItemIcon, and each hides the view it does not use. After the
 * image is set, the category name is put into the text view and its content description, and a row
 * click reports the category and its current position to the callbacks.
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

class ProductCategoryViewHolder(itemView: android.view.View) :
    BaseStyledViewHolder(itemView) {

    //views
    private val productCategoryName = itemView.findViewById<TextView>(ViewIds.productCategoryName)
    private val productCategoryIcon = itemView.findViewById<ImageView>(ViewIds.productCategoryIcon)
    private val productCategoryItemIcon =
        itemView.findViewById<ImageView>(ViewIds.productCategoryItemIcon)

    /**
     * The view that is not used is GONE, so it takes no space. A null url makes the shown icon
     * INVISIBLE, so it still keeps its slot in the layout.
     */
    private fun setupGroceriesCategoryImage(iconUrl: String?) {
        productCategoryItemIcon?.visibility = View.GONE
        val shown = iconUrl?.let {
            productCategoryIcon?.visibility = View.VISIBLE
            productCategoryIcon?.loadRectImage(iconUrl)
            true
        } ?: false

        if (!shown) {
            productCategoryIcon?.visibility = View.INVISIBLE
        }
    }

    /**
     * This mirrors the groceries path with the two views swapped. If every source below is null,
     * the item icon becomes INVISIBLE.
     */
    private fun setupListCategoryImage(category: CategoryModel) {
        productCategoryIcon?.visibility = View.GONE
        // Takes the first offer with a non-empty menuImageUrl, otherwise the first such product,
        // otherwise category.icon. For example, with no offers and products whose urls are [null,
        // "b"], the result is "b".
        val menuImageUrl =
            category.offers.firstOrNull { aOffer -> !aOffer.menuImageUrl.isNullOrEmpty() }?.menuImageUrl
                ?: category.products.firstOrNull { aProduct -> !aProduct.menuImageUrl.isNullOrEmpty() }?.menuImageUrl
                ?: category.icon

        val shown = menuImageUrl?.let {
            productCategoryItemIcon?.visibility = View.VISIBLE
            productCategoryItemIcon?.loadRectImage(menuImageUrl)
            true
        } ?: false

        if (!shown) {
            productCategoryItemIcon?.visibility = View.INVISIBLE
        }
    }

    /**
     * A model that is not a ProductCategoryDataModel is ignored, which leaves the views as they
     * were from any earlier bind.
     */
    fun bind(
        dataModel: ComponentDataModel,
        callbacks: RestaurantAdapter.Callbacks?
    ) {
        (dataModel as? ProductCategoryDataModel)?.let {
            val category = it.category

            if (it.isGroceries){
                setupGroceriesCategoryImage(category.icon)
            } else {
                setupListCategoryImage(category)
            }

            productCategoryName?.apply {
                setTranslatableText(category.name)
                contentDescription = category.name
            }

            itemView.singleClick {
                // bindingAdapterPosition is read when the click happens, not when the row is
                // bound, so the position is current at that moment.
                callbacks?.onCategorySelected(category, bindingAdapterPosition)
            }
        }
    }

    data class ProductCategoryDataModel(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        val category: CategoryModel,
        val isGroceries: Boolean
    ) : ComponentDataModel(uuid, parent, tooltip)
}
