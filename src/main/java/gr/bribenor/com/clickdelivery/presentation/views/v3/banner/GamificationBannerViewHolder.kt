/*
 * Binds a GamificationBannerView inside a styled list row: bind runs the base styling plus data
 * and callback setup, then hands the model and callbacks to the banner only when the model is a
 * GamificationBannerDataModel.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.banner

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class GamificationBannerViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    /**
     * Nullable lookup; when the row layout has no view with this id, bind skips the banner
     * entirely.
     */
    private val gamificationBanner: GamificationBannerView? = itemView.findViewById(ViewIds.view_gamification_banner)

    init {
        itemView.singleClick {
            onClick(itemView)
        }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        setDataModel(dataModel)
        setCallbacks(callbacks)
        if (dataModel is GamificationBannerView.GamificationBannerDataModel) gamificationBanner?.setDataModel(dataModel, callbacks)
    }
}
