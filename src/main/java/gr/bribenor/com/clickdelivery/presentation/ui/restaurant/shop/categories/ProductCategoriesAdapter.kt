/*
 * Shows product categories as list rows with a title and an icon, and reports taps to one
 * registered listener. The adapter builds each row holder from an inflated item binding. The
 * holder picks which of two icon views to show from the constructor flag and the category's image
 * fields. The listener is read only when a row is clicked, so replacing it or setting it to null
 * with setProductCategoriesListener also affects rows already bound.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.categories

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ProductCategoryItemBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.BaseRecyclerAdapter
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import category.ProductCategory

class ProductCategoriesAdapter(private val showCategoryImage: Boolean) : BaseRecyclerAdapter<ProductCategory?>() {

    interface Listener {
        fun onProductCategorySelected(productCategory: ProductCategory, position: Int)
    }

    private var listener: Listener? = null

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerAdapter.BaseViewHolder<ProductCategory?> {
        val binding = ProductCategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductCategoryViewHolder(binding)
    }

    fun setProductCategoriesListener(listener: Listener?) {
        this.listener = listener
    }

    inner class ProductCategoryViewHolder(private val itemViewBinding: ProductCategoryItemBinding) : BaseRecyclerAdapter.BaseViewHolder<ProductCategory?>(itemViewBinding) {

        /**
         * Handles three cases: when the flag is set, the large icon always shows the remote image.
         * Otherwise a category with no image of either kind gets no icon. Otherwise the small icon
         * shows the local resource or the remote image.
         */
        private fun setupImage(productCategory: ProductCategory?) {
            if (showCategoryImage) {
                itemViewBinding.productCategoryIcon.loadRectImage(productCategory?.image)
                itemViewBinding.productCategoryIcon.visibility = View.VISIBLE
                itemViewBinding.productCategoryItemIcon.visibility = View.GONE
            } else if (productCategory?.image.isNullOrEmpty() && productCategory?.imageRes==null) {
                itemViewBinding.productCategoryIcon.visibility = View.GONE
                itemViewBinding.productCategoryItemIcon.visibility = View.INVISIBLE
            } else {
                // A local image resource takes precedence over the remote image
                val image = if(productCategory != null) {productCategory.imageRes} else {null}
                if(image!=null && productCategory != null) {
                    itemViewBinding.productCategoryItemIcon.setImageResource(image)
                }else{
                    itemViewBinding.productCategoryItemIcon.loadRectImage(productCategory?.image)
                }
                itemViewBinding.productCategoryIcon.visibility = View.GONE
                itemViewBinding.productCategoryItemIcon.visibility = View.VISIBLE
            }
        }

        override fun onBindData(item: ProductCategory?) = with(itemViewBinding) {
            setupImage(item)
            productCategoryName.text = item?.title

            // A null item still gets a click handler but triggers nothing. adapterPosition is read
            // at click time, so it gives the row's current position, not its position at bind
            // time.
            root.singleClick {
                if (item != null) {
                    listener?.onProductCategorySelected(item, adapterPosition)
                }
            }
        }
    }
}
