/*
 * Row holder for a ShopCouponSelectionView. Construction wires row clicks to the inherited
 * onClick. Each bind first runs the base bind, then stores the callbacks and data model on the
 * holder and forwards the model to the coupon selection view.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class ShopCouponSelectionViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    /**
     * Resolved when the holder is created. If the row layout has no matching view it is null, and
     * bind skips the view update.
     */
    private val shopCouponSelectionView: ShopCouponSelectionView? =
        itemView.findViewById(ViewIds.shopCouponSelectionView)

    init {
        itemView.singleClick {
            onClick(itemView)
        }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        this.callbacks = callbacks
        this.dataModel = dataModel
        shopCouponSelectionView?.setDataModel(dataModel)
    }
}
