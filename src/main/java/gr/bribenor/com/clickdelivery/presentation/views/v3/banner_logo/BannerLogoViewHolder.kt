/*
 * Binds banner-logo components in a list and makes the whole item clickable. bind runs the base
 * binding, stores the model and callbacks, and then updates the inner BannerLogoView only when the
 * model has the matching type.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.banner_logo

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class BannerLogoViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    /**
     * The lookup may find no view, so bind uses a safe call rather than assuming the view exists.
     */
    private val bannerLogoView = itemView.findViewById<BannerLogoView>(ViewIds.bannerLogoView)

    init {
        // The click listener is set once when the holder is created, not on each bind.
        itemView.singleClick { onClick(itemView) }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        // Base binding runs first, so the common fields are set even when the model is not a
        // BannerLogoView.BannerLogoDataModel.
        super.bind(dataModel, callbacks)
        setDataModel(dataModel)
        setCallbacks(callbacks)
        // Any other model type leaves the inner view showing whatever it was last given, because
        // nothing else resets it.
        if (dataModel is BannerLogoView.BannerLogoDataModel) {
            bannerLogoView?.setDataModel(dataModel)
        }
    }
}
