/*
 * Binds a list of categories into a nested RecyclerView inside a component row and forwards taps
 * to the restaurant callbacks. The outer holder creates the inner adapter on the first bind and
 * afterwards only swaps its list, so a recycled row reuses one adapter. Each inner item sets its
 * side margins by comparing its category with the list's first and last entries. It then loads the
 * icon and name and reports the tapped category with its adapter position.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cart3.CategoryModel
import app.ui.binding.GroceriesCategoryGridItemBinding
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter.Callbacks
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import java.util.UUID

class CategoriesViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    private val recyclerView = itemView.findViewById<RecyclerView>(ViewIds.recycler_view)
    /**
     * Null until the first bind, then kept across rebinds so the RecyclerView holds a single
     * adapter instance.
     */
    private var categoriesAdapter: CategoriesAdapter? = null

    fun bind(
        dataModel: DataModel,
        callbacks: Callbacks?
    ) {
        recyclerView?.apply {
            setHasFixedSize(true) // RecyclerView size independent of adapter content
            isNestedScrollingEnabled = false // disable scrolling RecyclerView independent of parent
            if (categoriesAdapter == null) {
                // The callbacks captured here are kept for the adapter's lifetime, and later binds
                // replace only the categories.
                categoriesAdapter = CategoriesAdapter(dataModel.categories, callbacks).also { adapter = it }
            } else {
                categoriesAdapter?.setCategoriesList(dataModel.categories)
            }
        }
    }

    /**
     * Each instance gets a new random uuid unless one is supplied, so two models with equal
     * categories still compare unequal under data-class equality.
     */
    data class DataModel(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        val categories: List<CategoryModel>
    ) : ComponentDataModel(uuid, parent, tooltip)

    class CategoriesAdapter(
        var categories: List<CategoryModel>,
        private val callbacks: Callbacks?
    ) : RecyclerView.Adapter<CategoriesAdapter.CategoryViewHolder>() {

        override fun getItemCount(): Int {
            return categories.size
        }

        @SuppressLint("NotifyDataSetChanged")
        fun setCategoriesList(categories: List<CategoryModel>) {
            this.categories = categories
            // Rebinds every item, which also recomputes the first and last margins against the new
            // list.
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
            holder.bind(categories[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
            val binding = GroceriesCategoryGridItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
            return CategoryViewHolder(binding)
        }

        inner class CategoryViewHolder(private val itemViewBinging: GroceriesCategoryGridItemBinding) :
            RecyclerView.ViewHolder(itemViewBinging.root) {

            /**
             * Outer edges of the row get dimen8 and inner edges get dimen4. Top and bottom margins
             * are kept, or set to 0 if the layout params are not margin params. For [A, B, C], A
             * gets dimen8 start and dimen4 end, C gets dimen4 start and dimen8 end, and B gets
             * dimen4 on both sides.
             */
            private fun setMarginsBasedOnItemPosition(category: CategoryModel) {
                val dimen8 = itemViewBinging.root.resources.getDimensionPixelSize(DimensionResourceIds.generic_spacing)
                val dimen4 = itemViewBinging.root.resources.getDimensionPixelSize(
                    DimensionResourceIds.generic_extra_small_spacing
                )
                // Categories are matched with equals against first() and last(), checked in that
                // order. A one-item list therefore takes the first branch, giving dimen8 start and
                // dimen4 end, and any item equal to the first entry gets the first-item margins.
                when (category) {
                    categories.first() -> {
                        itemViewBinging.root.setMargins(
                            dimen8,
                            (itemViewBinging.root.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
                                ?: 0,
                            dimen4,
                            (itemViewBinging.root.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                                ?: 0
                        )
                    }
                    categories.last() -> {
                        itemViewBinging.root.setMargins(
                            dimen4,
                            (itemViewBinging.root.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
                                ?: 0,
                            dimen8,
                            (itemViewBinging.root.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                                ?: 0
                        )
                    }
                    else -> {
                        itemViewBinging.root.setMargins(
                            dimen4,
                            (itemViewBinging.root.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
                                ?: 0,
                            dimen4,
                            (itemViewBinging.root.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                                ?: 0
                        )
                    }
                }
            }

            fun bind(category: CategoryModel) {
                // dynamically add margins depending on position
                setMarginsBasedOnItemPosition(category)
                // Clipping to the outline cuts the root and icon content to each view's outline
                // shape.
                itemViewBinging.root.clipToOutline = true
                itemViewBinging.groceriesCategoryIcon.clipToOutline = true
                category.icon?.let { itemViewBinging.groceriesCategoryIcon.loadRectImage(it) }
                itemViewBinging.groceriesCategoryName.text = category.name
                itemViewBinging.root.singleClick {
                    // bindingAdapterPosition is read when the click happens, so it reports the
                    // item's current position rather than its position at bind time.
                    callbacks?.onCategorySelected(category, bindingAdapterPosition)
                }
            }
        }
    }
}
