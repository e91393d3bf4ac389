/*
 * Converts each event type and its tracking parameters into a shop video event and posts it on the
 * injected EventBus. Detaching goes through the shared detach helper.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.shop.video

import app.lifecycle.Detachable
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.presentation.ui.shop.video.VideoPlaybackActivity.VideoTrackingParams

class VideoPlaybackInteractorImpl(private val eventBus: EventBus) : VideoPlaybackInteractor {

    override fun postVideoEvent(eventType: String, videoTrackingParams: VideoTrackingParams) {
        eventBus.post(videoTrackingParams.toShopVideoEvent(eventType))
    }


    override fun detach() {
        Detachable.DetachHelper.detach(this)
    }
}
