/*
 * Holds the compact shop card. A click on the item goes through singleClick to onClick. bind
 * passes the model to the base class, then stores the callbacks and the model through setCallbacks
 * and setDataModel. Unlike ShopShortcutViewHolder, this holder fills no views itself.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder

import android.view.View
import badge.Badge
import domain.combo.ViewText
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.shop.ShopViewDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

/**
 * Compact shop card of a swimlane (SHOP_COMPACT_COMPONENT in ComponentsAdapter), written from its
 * callers: the list mapper builds a RestaurantDataModel for the SWIMLANE card modes.
 */
class RestaurantViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    /**
     * This is registered once in init, so rebinding the holder to another model adds no further
     * click handler.
     */
    init {
        itemView.singleClick { onClick(itemView) }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        setCallbacks(callbacks)
        setDataModel(dataModel)
    }

    /**
     * shopId defaults to -1 when it is not passed. parent, insets, style and the three message
     * texts are vars, so they can be changed after the model is built. As a data class, its
     * equality and copy cover every constructor field.
     */
    data class RestaurantDataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val title: String,
        val coverUrl: String?,
        val shopCategory: String,
        val shopId: Long = -1,
        val totalRatings: Int,
        val averageRatings: Double,
        val isNew: Boolean,
        val badge: Badge?,
        var deliveryEta: ViewText?,
        var minimumOrderPriceMessage: ViewText?,
        var sponsoredMessage: ViewText?,
        val deliveryCost: ShopViewDataModel.DeliveryCost?,
        val ribbonUrl: String?,
    ) : ComponentDataModel(uuid, parent, tooltip)
}
