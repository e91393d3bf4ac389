/*
 * Shows a list of ProductTag values as rows, each with an icon and a localized label.
 * BaseRecyclerAdapter calls createItemViewHolder to inflate one row binding per holder. The
 * holder's onBindData then maps the row's tag to a drawable and a string resource. Five tags have
 * a mapping. For a null or unlisted tag, the row's views are not touched.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.productList

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.binding.ListItemGroceriesTagBinding
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.BaseRecyclerAdapter
import product.ProductTag

internal class ProductListAdapter : BaseRecyclerAdapter<ProductTag>() {

    /**
     * Keeps the row binding so that each rebind can write straight to its imageView and textView
     * without looking up views.
     */
    inner class ProductViewHolder(
        private val itemViewBinding: ListItemGroceriesTagBinding
    ) : BaseViewHolder<ProductTag>(itemViewBinding) {

        /**
         * The suppressed lint check concerns drawable loading. Every load here goes through
         * ContextCompat.getDrawable, using the row's own context.
         */
        @SuppressLint("UseCompatLoadingForDrawables")
        override fun onBindData(data: ProductTag?) {
            // Each mapped branch sets the icon and the text together. For null or any tag not
            // listed, the else branch changes neither view, so both keep whatever content they
            // already showed.
            when (data) {
                ProductTag.BIO -> {
                    itemViewBinding.imageView.setImageDrawable(
                        ContextCompat.getDrawable(itemViewBinding.root.context, Drawables.ic_tag_bio)
                    )
                    itemViewBinding.textView.text = itemViewBinding.root.context.getString(StringResources.groceries_tag_bio)
                }
                ProductTag.GLUTEN_FREE -> {
                    itemViewBinding.imageView.setImageDrawable(
                        ContextCompat.getDrawable(itemViewBinding.root.context, Drawables.ic_tag_gluten_free)
                    )
                    itemViewBinding.textView.text =
                        itemViewBinding.root.context.getString(StringResources.groceries_tag_gluten_free)
                }
                ProductTag.HOUSEHOLD_CART -> {
                    itemViewBinding.imageView.setImageDrawable(
                        ContextCompat.getDrawable(itemViewBinding.root.context, Drawables.ic_household_cart)
                    )
                    itemViewBinding.textView.text =
                        itemViewBinding.root.context.getString(StringResources.groceries_tag_household_cart)
                }
                ProductTag.SPONSORED -> {
                    itemViewBinding.imageView.setImageDrawable(
                        ContextCompat.getDrawable(itemViewBinding.root.context, Drawables.icon_ad)
                    )
                    itemViewBinding.textView.text =
                        itemViewBinding.root.context.getString(StringResources.groceries_tag_sponsored)
                }
                ProductTag.REDUCED_PRICE -> {
                    itemViewBinding.imageView.setImageDrawable(
                        ContextCompat.getDrawable(itemViewBinding.root.context, Drawables.reduced_price)
                    )
                    itemViewBinding.textView.text =
                        itemViewBinding.root.context.getString(StringResources.groceries_tag_reduced_price)
                }
                else -> {}
            }
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ProductTag> {
        // attachToParent is false because RecyclerView adds the row itself. Passing parent still
        // lets the layout params of the row's root be resolved against it.
        val itemViewBinding = ListItemGroceriesTagBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // RecyclerView reuses each created holder for later positions, so onBindData runs again on
        // the same binding.
        return ProductViewHolder(itemViewBinding)
    }
}
