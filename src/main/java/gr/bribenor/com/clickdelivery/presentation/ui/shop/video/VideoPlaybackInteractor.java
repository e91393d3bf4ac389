/*
 * Declares the video playback interactor: detach plus posting a video tracking event. A static
 * helper detaches any implementation through the shared detach helper.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.shop.video;

import app.lifecycle.Detachable;

public interface VideoPlaybackInteractor extends Detachable {
    @Override
    void detach();

    void postVideoEvent(String str, VideoPlaybackActivity.VideoTrackingParams videoTrackingParams);

    abstract class VideoPlaybackInteractorHelper {
        // Falls back to the default detach behaviour of Detachable
        public static void detach(VideoPlaybackInteractor videoPlaybackInteractor) {
            Detachable.DetachHelper.detach(videoPlaybackInteractor);
        }
    }
}
