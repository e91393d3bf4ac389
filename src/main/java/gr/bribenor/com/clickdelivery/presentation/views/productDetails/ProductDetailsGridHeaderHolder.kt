/*
 * Adapts a ProductDetailsGridHeaderView to the holder contract: the view is looked up once and
 * every method forwards to it. Callers register the bitmap-loaded, carousel-swipe, image-click and
 * video-click callbacks, bind a full DataModel, and can later push only a new price with the same
 * DataModel type. Callbacks are passed through unchanged, including null. If the layout lacks the
 * header view, every call becomes a no-op.
 */
package gr.bribenor.com.clickdelivery.presentation.views.productDetails

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsGridHeaderView.DataModel

class ProductDetailsGridHeaderHolder constructor(itemView: View) : BaseStyledViewHolder(itemView) {

    /**
     * Null when the item layout has no view with this id; every safe call below then does nothing.
     */
    private val productDetailsGridHeaderView: ProductDetailsGridHeaderView? =
        itemView.findViewById(ViewIds.productDetailsGridHeaderView)

    /**
     * Expression body, so it returns the view's result, or null when the header view is missing.
     */
    fun clearCarousel() = productDetailsGridHeaderView?.clearCarousel()

    fun setOnBitmapLoaded(callback: ((Bitmap?) -> Unit)?) {
        productDetailsGridHeaderView?.setOnBitmapLoaded(callback)
    }

    fun setOnCarouselSwiped(callback: (() -> Unit)?) {
        productDetailsGridHeaderView?.setOnCarouselSwiped(callback)
    }

    fun setOnImageClicked(callback: ((String, ImageView) -> Unit)?) {
        productDetailsGridHeaderView?.setOnImageClicked(callback)
    }

    fun setOnVideoClicked(callback: ((String) -> Unit)?) {
        productDetailsGridHeaderView?.setOnVideoClicked(callback)
    }

    fun bind(dataModel: DataModel) {
        productDetailsGridHeaderView?.setDataModel(dataModel)
    }

    /**
     * Uses the same DataModel as bind but goes through setPrice, so only the price part is
     * refreshed.
     */
    fun updateProductPriceHeader(productHeader: DataModel) {
        productDetailsGridHeaderView?.setPrice(productHeader)
    }

    /**
     * The callbacks argument is ignored; click handling comes only from the setters above.
     */
    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        productDetailsGridHeaderView?.setDataModel(dataModel)
    }
}
