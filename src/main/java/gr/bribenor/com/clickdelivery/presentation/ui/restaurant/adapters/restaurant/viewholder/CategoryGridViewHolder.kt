/*
 * Renders one row of a category grid. bind stores the callbacks, picks the container background by
 * adapter position, picks the cell height from the item count and a remote config layout flag, and
 * sets the paddings from the row's place among all rows. It then clears the container and inflates
 * one weighted cell per entry, where null entries become invisible placeholders. Clicks on visible
 * cells send the category and the current adapter position to the stored callbacks.
 * CategoryGridModel carries the row's entries together with its row index and the total number of
 * rows.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.cart3.CategoryModel
import app.ui.binding.GroceriesCategoryGridItemBinding
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import java.util.UUID
import theme.ThemeHelper

class CategoryGridViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {
    /**
     * Nullable because the layout may lack this id; bind then returns early and the row stays
     * empty.
     */
    private val gridCategoryContainerLinearLayout: LinearLayout? =
        itemView.findViewById(ViewIds.gridCategoryContainerLinearLayout)
    /**
     * Replaced on every bind and read only when a cell is clicked, so a click always uses the
     * callbacks from the most recent bind.
     */
    private var shopProfileCallbacks: RestaurantAdapter.Callbacks? = null

    /**
     * Adjusts the top and bottom vertical paddings of the parent view based on the position of the row that is being bound.
     *
     * @param parentView : parent [ViewGroup] in which the list [CategoryModel] items are going to be added.
     * @param data       : [CategoryGridModel] with data.
     */
    private fun adjustParentViewVerticalPaddings(parentView: ViewGroup, data: CategoryGridModel?) {
        // With null data both values become -1 and match, so the bottom gets generic_spacing and
        // the top gets the small spacing.
        val itemRowVerticalPosition: Int = data?.verticalPosition ?: -1
        val lastRowPosition: Int = (data?.categoryRowsCount ?: 0) - 1
        // Example: with 3 rows, row 0 gets a large top padding, row 2 a large bottom padding and
        // row 1 small padding on both sides; a single row gets large padding on both.
        val topVerticalPadding: Int =
            if (itemRowVerticalPosition == 0) itemView.context.resources.getDimensionPixelSize(DimensionResourceIds.generic_spacing)
            else itemView.context.resources.getDimensionPixelSize(DimensionResourceIds.generic_extra_small_spacing)
        val bottomVerticalPadding: Int =
            if (itemRowVerticalPosition == lastRowPosition) itemView.context.resources.getDimensionPixelSize(DimensionResourceIds.generic_spacing)
            else itemView.context.resources.getDimensionPixelSize(DimensionResourceIds.generic_extra_small_spacing)

        parentView.setPadding(
            parentView.paddingLeft,
            topVerticalPadding,
            parentView.paddingRight,
            bottomVerticalPadding,
        )
    }

    private fun bindItem(
        categoryModel: CategoryModel?,
        parentView: ViewGroup,
        itemMargins: Int,
        itemHeight: Int,
    ) {
        val itemBinding = GroceriesCategoryGridItemBinding.inflate(
            LayoutInflater.from(parentView.context),
            parentView,
            false,
        )
        // Inflating with the parent but without attaching gives LinearLayout params; if the cast
        // fails, the margins and height are not applied.
        val layoutParams = itemBinding.root.layoutParams as? LinearLayout.LayoutParams
        layoutParams?.apply {
            marginStart = itemMargins
            marginEnd = itemMargins
            height = itemHeight
            // Zero width means the cell's width comes only from weight distribution against the
            // weightSum that bind sets to the item count.
            width = 0
        }

        if (categoryModel == null) {
            // hide it since it's not supposed to be visible
            itemBinding.root.visibility = View.INVISIBLE
            itemBinding.root.singleClick { }
        } else {
            itemBinding.root.clipToOutline = true
            itemBinding.root.visibility = View.VISIBLE
            itemBinding.groceriesCategoryIcon.apply {
                clipToOutline = true
                categoryModel.icon?.let { loadRectImage(it) }
            }
            itemBinding.groceriesCategoryName.setTranslatableText(categoryModel.name)
            itemBinding.root.singleClick {
                // bindingAdapterPosition is read at click time, so it reflects the holder's
                // position when tapped, not when bound.
                shopProfileCallbacks?.onCategorySelected(categoryModel, bindingAdapterPosition)
            }
        }

        // Cells are appended in list order, so the order of the list sets their left-to-right
        // order.
        parentView.addView(itemBinding.root)
    }

    fun bind(
        data: CategoryGridModel?,
        shopProfileCallbacks: RestaurantAdapter.Callbacks?,
    ) {
        this.shopProfileCallbacks = shopProfileCallbacks
        // The callbacks are stored before this early return, so they are updated even when the
        // container is missing.
        val categoryGridContainer: LinearLayout = gridCategoryContainerLinearLayout ?: return

        // Position 1 gets a background with rounded top corners.
        if (position == 1) {
            categoryGridContainer.setBackgroundResource(Drawables.background_color_secondary_radius_top_12dp)
        } else {
            val categoryBackground: ColorDrawable = ColorDrawable(
                ThemeHelper.getThemeColor(
                    itemView.context,
                    ColorResources.colorSecondaryBackground,
                ),
            )
            categoryGridContainer.background = categoryBackground
        }

        // Category items of this row.
        val categories: List<CategoryModel?> = data?.items ?: emptyList()
        val itemMargins: Int = itemView.context.resources.getDimensionPixelSize(DimensionResourceIds.generic_extra_small_spacing)
        // Example: 3 entries under the CONTROL layout give the small height, any other layout
        // gives the large height, and 1 or 2 entries give the default height.
        val itemHeight: Int = if (categories.size > 2) {
            if (RemoteConfigFlags.getInstance().getGroceriesCategoriesLayout() == RemoteConfigFlags.GroceriesCategoriesLayout.CONTROL) {
                itemView.context.resources.getDimensionPixelSize(DimensionResourceIds.groceries_category_grid_item_height_small)
            } else {
                itemView.context.resources.getDimensionPixelSize(DimensionResourceIds.groceries_category_grid_item_height_large)
            }
        } else {
            itemView.context.resources.getDimensionPixelSize(DimensionResourceIds.groceries_category_grid_item_height)
        }

        adjustParentViewVerticalPaddings(categoryGridContainer, data)
        // Null placeholders count too: [a, null, null] gives a weightSum of 3, so cell a takes a
        // third of the width.
        categoryGridContainer.weightSum = categories.size.toFloat()

        // Remove all children (if any) from the container before binding the new data.
        categoryGridContainer.removeAllViews()

        // Each call inflates a fresh cell, so views are rebuilt on every bind and none are reused.
        categories.forEach {
            bindItem(
                categoryModel = it,
                parentView = categoryGridContainer,
                itemMargins = itemMargins,
                itemHeight = itemHeight,
            )
        }

        itemView.singleClick { }
    }

    /**
     * The uuid defaults to a new random value, so each instance differs unless it is passed in;
     * verticalPosition and categoryRowsCount only drive the padding choice.
     */
    data class CategoryGridModel(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        val items: List<CategoryModel?>,
        val verticalPosition: Int,
        val categoryRowsCount: Int,
    ) : ComponentDataModel(uuid, parent, tooltip)
}
