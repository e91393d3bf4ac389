/*
 * Binds a shop entry to a ShopLegacyView found in the item layout, and sizes the item either to
 * its parent's full width or to a fixed swimlane width. The click handler is set once at
 * construction. Each bind first passes the model and callbacks to the base class, then sets the
 * width and hands them on to the nested view.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder

import android.view.View
import android.view.ViewGroup
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.shop.ShopLegacyView
import gr.bribenor.com.clickdelivery.presentation.views.v3.shop.ShopViewDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class LegacyShopViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    /**
     * This lookup is nullable, so a layout without this id still gets its width set on bind but
     * shows no shop content.
     */
    private val legacyShopView: ShopLegacyView? = itemView.findViewById<ShopLegacyView?>(ViewIds.view_shop_legacy)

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
            // The layout params are replaced on every bind, so no width from an earlier model
            // carries over. Models that are not ShopViewDataModel get only the base-class bind.
            itemView.layoutParams =
                if (it.isFullWidth) {
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                } else {
                    // The dimension is read in whole pixels for the current screen density.
                    val offerLayoutWidth = itemView.resources.getDimensionPixelSize(DimensionResourceIds.swimlane_offer_layout_width)
                    ViewGroup.LayoutParams(offerLayoutWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
            legacyShopView?.setDataModel(it, callbacks)
        }
    }
}
