/*
 * Shows a product's tier section by finding a ProductDetailsTierView once and forwarding data to
 * it. The typed bind carries a tier click listener and an optional grid flag. The base-class bind
 * passes no listener and the non-grid flag. If the layout lacks the view, both binds do nothing.
 */
package gr.bribenor.com.clickdelivery.presentation.views.productDetails

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsTierView.OnTierClickListener
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsTierView.TierDataModel

class ProductDetailsTierHolder constructor(itemView: View) : BaseStyledViewHolder(itemView) {

    private val productDetailsTierView: ProductDetailsTierView? =
        itemView.findViewById(ViewIds.productDetailsTierView)

    fun bind(
        dataModel: TierDataModel,
        callbacks: OnTierClickListener,
        updateToGridLayout: Boolean = false
    ) {
        // updateToGridLayout defaults to false when the caller leaves it out.
        productDetailsTierView?.setDataModel(dataModel, callbacks, updateToGridLayout)
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        // The base callbacks are not passed on; the view gets a null listener and the non-grid
        // layout on this path.
        productDetailsTierView?.setDataModel(dataModel, null, false)
    }
}
