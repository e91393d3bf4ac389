/*
 * Forwards video events from the playback view to the interactor. Events with null tracking
 * parameters are logged and dropped, so the interactor never receives null parameters.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.shop.video

import logging.Logger
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl

class VideoPlaybackPresenterImpl(interactor: VideoPlaybackInteractorImpl) : BasePresenterImpl<VideoPlaybackView, VideoPlaybackInteractor>(interactor),
    VideoPlaybackPresenter {

    override fun onVideoEventTriggered(eventType: String, multiParamsHolder: VideoPlaybackActivity.VideoTrackingParams?) {
        if (multiParamsHolder == null) {
            Logger.d("VideoPlaybackActivity >> onVideoEventTriggered: videoTrackingParams is null")
            return
        }
        interactor.postVideoEvent(eventType, multiParamsHolder)
    }
}
