/*
 * Shows a product's description by looking up a ProductDetailsDescriptionView inside the item view
 * once and handing it the typed data model, tap listener and grid-layout flag on each bind.
 */
package gr.bribenor.com.clickdelivery.presentation.views.productDetails

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsDescriptionView.DescriptionDataModel
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsDescriptionView.DescriptionTapListener

class ProductDetailsDescriptionHolder constructor(itemView: View) : BaseStyledViewHolder(itemView) {

    /**
     * Resolved once at construction; if the inflated layout has no view with this id the field is
     * null and every bind below does nothing.
     */
    private val productDetailsDescriptionView: ProductDetailsDescriptionView? =
        itemView.findViewById(ViewIds.product_details_description_view)

    fun bind(
        dataModel: DescriptionDataModel,
        callbacks: DescriptionTapListener,
        updateToGridLayout: Boolean = false
    ) {
        // updateToGridLayout defaults to false, so callers that omit it get the non-grid layout.
        productDetailsDescriptionView?.setDataModel(dataModel, callbacks, updateToGridLayout)
    }

    /**
     * Whatever arrives through the base-class contract is dropped, so the view keeps the data from
     * its last typed bind.
     */
    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        // Binding is done through the typed overload above.
    }
}
