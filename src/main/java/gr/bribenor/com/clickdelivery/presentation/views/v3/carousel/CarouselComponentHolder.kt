/*
 * Binds a carousel component inside a list row and lets the row's media playback be driven through
 * its data model. Each bind stores the data model and callbacks. Then, if both are carousel types,
 * it uses the model's mediaPlayerAction to stop or start the carousel view, or to hand it fresh
 * data when the action is NONE.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.carousel

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.LifecycleComponent
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.video.MediaPlayerAction

class CarouselComponentHolder(itemView: View) : BaseStyledViewHolder(itemView), LifecycleComponent {

    /**
     * Null if the layout has no such view, so each call on it goes through a safe call.
     */
    private val carouselComponentView = itemView.findViewById<CarouselComponentView>(ViewIds.carouselComponentView)

    init {
        itemView.singleClick {
            onClick(itemView)
        }
    }

    private fun setupCarousel(dataModel: CarouselComponentView.CarouselDataModel, callbacks: CarouselComponentView.Callbacks) {
        carouselComponentView?.setDataModel(dataModel, callbacks)
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        setDataModel(dataModel)
        setCallbacks(callbacks)
        if(dataModel is CarouselComponentView.CarouselDataModel && callbacks is CarouselComponentView.Callbacks) {
            // Only NONE hands the data to the view; START and STOP act on whatever it already
            // shows, and any other value does nothing.
            when (dataModel.mediaPlayerAction) {
                MediaPlayerAction.STOP -> {
                    stop()
                }
                MediaPlayerAction.START -> {
                    start()
                }
                MediaPlayerAction.NONE -> {
                    setupCarousel(dataModel, callbacks)
                }
                else -> {}
            }
        }
    }

    override fun start() {
        carouselComponentView?.start()
    }

    override fun stop() {
        carouselComponentView?.stop()
    }

}
