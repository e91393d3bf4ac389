/*
 * Hosts a BannerSubscriptionV11View in a list item: bind records the model and callbacks on the
 * base holder, then forwards the model to the inner view when the type matches.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.banner_subscription

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class BannerSubscriptionV11ViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    private val bannerSubscriptionV11View =
        itemView.findViewById<BannerSubscriptionV11View>(ViewIds.view_banner_subscription_v11)

    init {
        // Registered in init rather than in bind, so the click handler is added once per holder
        // and reused across rebinds.
        itemView.singleClick { onClick(itemView) }
    }

    override fun bind(
        dataModel: ComponentDataModel,
        callbacks: ComponentCallbacks?
    ) {
        super.bind(dataModel, callbacks)
        this.setDataModel(dataModel)
        this.setCallbacks(callbacks)
        // Models of another type are not forwarded, so the inner view keeps its previous content,
        // and a missing view id makes the call a no-op.
        if (dataModel is BannerSubscriptionV11View.BannerSubscriptionV11DataModel) {
            bannerSubscriptionV11View?.setDataModel(dataModel)
        }
    }
}
