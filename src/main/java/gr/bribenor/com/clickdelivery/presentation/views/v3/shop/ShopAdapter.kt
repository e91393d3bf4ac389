/*
 * Shows a list of popular products in a RecyclerView, one inflated item binding per row.
 * onCreateViewHolder inflates the row and onBindViewHolder looks up the product and passes it to
 * the holder's bind. bind loads the product image at the shop cover size and sends row clicks to
 * onItemClicked. The item list is fixed when the adapter is built; no method here replaces it, so
 * the item count never changes.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.shop

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ShopCarouselItemBinding
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.presentation.views.preloadrecyclerview.image.extension.loadImage
import gr.bribenor.com.clickdelivery.utils.extensions.getShopCoverImageSize
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import image2.ImageOptions
import product.PopularProduct

class ShopAdapter(
    private val context: Context,
    private val items: List<PopularProduct>,
    val onItemClicked: (PopularProduct) -> Unit
) : RecyclerView.Adapter<ShopAdapter.ProductViewHolder>() {

    /**
     * Computed on the first bind and then shared by every holder of this adapter. Index 0 is used
     * as the width and index 1 as the height.
     */
    private val shopCoverImageSize by lazy { context.getShopCoverImageSize() }

    inner class ProductViewHolder(private val itemViewBinding: ShopCarouselItemBinding) :
        RecyclerView.ViewHolder(itemViewBinding.root) {

        /**
         * The click handler is set again on every bind, so a recycled holder reports the product
         * it shows now, not one it showed before.
         */
        fun bind(product: PopularProduct) {
            itemViewBinding.apply {
                root.singleClick { onItemClicked(product) }
                carouselImageView.loadImage(
                    ImageOptions(
                        url = product.image,
                        width = shopCoverImageSize[0],
                        height = shopCoverImageSize[1],
                        placeholderRes = ColorResources.colorMainBackground,
                        errorRes = Drawables.ic_placeholder_cover,
                        priority = ImageOptions.ImagePriority.CRITICAL
                    )
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        // getOrNull means a position outside the list leaves the holder as it was instead of
        // throwing.
        val currentItem = items.getOrNull(position)
        currentItem?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView adds the row view itself.
        val itemViewBinding = ShopCarouselItemBinding.inflate(inflater, parent, false)
        return ProductViewHolder(itemViewBinding)
    }
}
