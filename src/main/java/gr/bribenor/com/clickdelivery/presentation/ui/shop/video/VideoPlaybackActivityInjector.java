/*
 * Contract that HiltVideoPlaybackActivity.inject casts its component to, in order to fill a
 * VideoPlaybackActivity.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.shop.video;

public interface VideoPlaybackActivityInjector {

    void injectVideoPlaybackActivity(VideoPlaybackActivity videoPlaybackActivity);
}
