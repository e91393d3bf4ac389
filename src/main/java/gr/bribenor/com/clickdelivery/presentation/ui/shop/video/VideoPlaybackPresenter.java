/*
 * Presenter contract for video playback: the BasePresenter lifecycle and tag methods, plus
 * onVideoEventTriggered, which takes a string event with the activity's VideoTrackingParams.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.shop.video;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

public interface VideoPlaybackPresenter extends BasePresenter {
    @Override
    void attachView(BaseView baseView);

    @Override
    void detach();

    @Override
    String getTag();

    void onVideoEventTriggered(String str, VideoPlaybackActivity.VideoTrackingParams videoTrackingParams);

    @Override
    void setTag(String str);
}
