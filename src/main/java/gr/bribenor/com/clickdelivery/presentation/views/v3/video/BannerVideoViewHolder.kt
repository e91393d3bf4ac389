/*
 * Binds a banner video inside a list row. bind stores the model and callbacks on the base holder,
 * adds bottom spacing when the model has no insets, and passes data on only when both arguments
 * have the video types. start and stop forward playback control, and each call is null-safe
 * because the view lookup can be null.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.video

import android.view.View
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.LifecycleComponent
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class BannerVideoViewHolder(itemView: View) : BaseStyledViewHolder(itemView), LifecycleComponent {

    private val bannerVideoView = itemView.findViewById<BannerVideoView>(ViewIds.view_banner_video)

    init {
        itemView.singleClick { onClick(itemView) }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        setDataModel(dataModel)
        setCallbacks(callbacks)

        // Padding is applied only when insets are absent. A model with insets leaves the view's
        // padding untouched.
        if (dataModel.insets == null) {
            bannerVideoView?.setPadding(
                0,
                0,
                0,
                itemView.context.resources.getDimensionPixelSize(DimensionResourceIds.generic_spacing)
            )
        }

        // If the model or the callbacks have another type, the call is skipped, so the video view
        // keeps whatever data it had before.
        if (dataModel is BannerVideoView.BannerVideoItem && callbacks is BannerVideoView.Callbacks) {
            bannerVideoView?.setDataModel(model = dataModel, callbacks = callbacks)
        }
    }

    override fun start() {
        bannerVideoView?.start()
    }

    override fun stop() {
        bannerVideoView?.stop()
    }
}
