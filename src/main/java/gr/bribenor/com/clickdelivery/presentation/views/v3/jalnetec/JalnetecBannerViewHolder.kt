package gr.bribenor.com.clickdelivery.presentation.views.v3.jalnetec

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel

class JalnetecBannerViewHolder(
    itemView: View
) : BaseStyledViewHolder(itemView) {

    /**
     * The lookup is nullable, so every use below goes through ?. and does nothing when the layout
     * has no such view.
     */
    private val jalnetecBannerView = itemView.findViewById<JalnetecExpandedBannerView>(ViewIds.jalnetec_banner_view)

    fun bind(
        dataModel: ComponentDataModel,
        callbacks: ComponentCallbacks?,
        jalnetecExpiredCallback: JalnetecComponentView.ExpiredCallback
    ) = super.bind(dataModel, callbacks).also {
        // Only a JalnetecBannerDataModel reaches the banner view. Any other model still gets the
        // base styling from super.bind but leaves the banner unchanged.
        if (dataModel is JalnetecBannerView.JalnetecBannerDataModel) {
            jalnetecBannerView?.setDataModel(dataModel, callbacks, jalnetecExpiredCallback)
        }
    }
}
