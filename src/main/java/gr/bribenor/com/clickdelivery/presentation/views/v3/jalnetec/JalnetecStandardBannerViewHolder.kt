/*
 * Binds a JalnetecStandardBannerView inside a list item. The base binding runs first, then the
 * banner receives the model, the callbacks and the expiry callback when the model is a
 * JalnetecBannerDataModel.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.jalnetec

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel

class JalnetecStandardBannerViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {
    private val jalnetecBannerView = itemView.findViewById<JalnetecStandardBannerView>(ViewIds.jalnetec_banner_view)

    fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?,jalnetecExpiredCallback: JalnetecComponentView.ExpiredCallback) {
        super.bind(dataModel, callbacks)
        // Unlike JalnetecComponentViewHolder, a model of another type returns without hiding the
        // banner, so the banner keeps the state from its previous bind.
        val jalnetecDataModel = dataModel as? JalnetecBannerView.JalnetecBannerDataModel ?: return
        jalnetecBannerView?.setDataModel(jalnetecDataModel, callbacks, jalnetecExpiredCallback)
    }
}
