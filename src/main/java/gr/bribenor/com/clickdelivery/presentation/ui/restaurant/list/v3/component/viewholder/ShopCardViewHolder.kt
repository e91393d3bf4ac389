/*
 * Binds a shop entry to the ShopCardView found in the item layout. The model and callbacks go to
 * the base class first and then to the card. The click handler is installed once at construction.
 * clearCarousel lets whoever holds this holder reset the card's carousel.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.shop.ShopCardView
import gr.bribenor.com.clickdelivery.presentation.views.v3.shop.ShopViewDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class ShopCardViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    private val shopCardView: ShopCardView? = itemView.findViewById<ShopCardView?>(ViewIds.view_shop_card)

    init {
        itemView.singleClick {
            onClick(itemView)
        }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        setCallbacks(callbacks)
        setDataModel(dataModel)
        (dataModel as? ShopViewDataModel)?.let {
            // Models that are not ShopViewDataModel skip this call, so the card is not updated.
            shopCardView?.setDataModel(it, callbacks)
        }
    }
    
    /**
     * Returns null instead of calling when the layout has no card view.
     */
    fun clearCarousel(): Unit? = shopCardView?.clearCarousel()
}
