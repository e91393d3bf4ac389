/*
 * Hosts a BannerSubscriptionV12View in a list item, keeping the bound model and callbacks on the
 * base holder and handing the model to the inner view.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.banner_subscription

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class BannerSubscriptionV12ViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    private val bannerSubscriptionV12View =
        itemView.findViewById<BannerSubscriptionV12View>(ViewIds.view_banner_subscription_v12)

    init {
        // Done once when the holder is created, so rebinding a recycled item reuses this same
        // click handler.
        itemView.singleClick { onClick(itemView) }
    }

    override fun bind(
        dataModel: ComponentDataModel,
        callbacks: ComponentCallbacks?
    ) {
        super.bind(dataModel, callbacks)
        this.setDataModel(dataModel)
        this.setCallbacks(callbacks)
        // Only a BannerSubscriptionV12DataModel reaches the inner view; other types leave it
        // unchanged, and a null lookup result skips the call.
        if (dataModel is BannerSubscriptionV12View.BannerSubscriptionV12DataModel) {
            bannerSubscriptionV12View?.setDataModel(dataModel)
        }
    }
}
