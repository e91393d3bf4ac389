/*
 * Shows a supermarket card in a list row and passes row clicks on. Each bind stores the callbacks
 * and model, then hands the card only a ShopViewDataModel; any other model leaves the card as it
 * was.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.shop.ShopViewDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.shop.SupermarketView
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class SupermarketViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    /**
     * Nullable, so a layout without this id just skips card binding.
     */
    private val supermarketCardView: SupermarketView? = itemView.findViewById(ViewIds.view_supermarket_card)

    init {
        // Registered once at construction, so it is not added again on each bind.
        itemView.singleClick { onClick(itemView) }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        setCallbacks(callbacks)
        // Must come before the cast below, which reads the stored model rather than the parameter.
        setDataModel(dataModel)

        (this.dataModel as? ShopViewDataModel)?.let { dataModel ->
            supermarketCardView?.setDataModel(dataModel)
        }
    }

}
