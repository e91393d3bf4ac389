/*
 * Fills a VideoPlaybackActivity's injected fields from four providers. injectMembers calls each
 * provider once per injection. The command invoker and presenter go through
 * BaseMvpActivityMembersInjector, and the media player pool and event bus go through this class's
 * static setters. Those setters assign the activity's fields directly and can be used without an
 * instance of this class.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.shop.video;

import org.greenrobot.eventbus.EventBus;
import dagger.MembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivityMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.components.ComponentCommandInvoker;
import gr.bribenor.com.clickdelivery.video.MediaPlayerPool;

import javax.inject.Provider;

public final class VideoPlaybackActivity_MembersInjector implements MembersInjector<VideoPlaybackActivity> {
    private final Provider<ComponentCommandInvoker> commandInvokerProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<MediaPlayerPool> mediaPlayerProvider;
    private final Provider<VideoPlaybackPresenterImpl> presenterProvider;

    /**
     * Raw-typed parameters arrive as invoker, presenter, media pool, event bus, the same order as
     * create's typed signature.
     */
    public VideoPlaybackActivity_MembersInjector(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.commandInvokerProvider = provider;
        this.presenterProvider = provider2;
        this.mediaPlayerProvider = provider3;
        this.eventBusProvider = provider4;
    }

    public static MembersInjector<VideoPlaybackActivity> create(Provider<ComponentCommandInvoker> provider, Provider<VideoPlaybackPresenterImpl> provider2, Provider<MediaPlayerPool> provider3, Provider<EventBus> provider4) {
        return new VideoPlaybackActivity_MembersInjector(provider, provider2, provider3, provider4);
    }

    @Override
    public void injectMembers(VideoPlaybackActivity videoPlaybackActivity) {
        BaseMvpActivityMembersInjector.injectCommandInvoker(videoPlaybackActivity, this.commandInvokerProvider.get());
        BaseMvpActivityMembersInjector.injectSetBasePresenter(videoPlaybackActivity, this.presenterProvider.get());
        injectMediaPlayerProvider(videoPlaybackActivity, this.mediaPlayerProvider.get());
        injectEventBus(videoPlaybackActivity, this.eventBusProvider.get());
    }

    public static void injectMediaPlayerProvider(VideoPlaybackActivity videoPlaybackActivity, MediaPlayerPool mediaPlayerPool) {
        videoPlaybackActivity.mediaPlayerProvider = mediaPlayerPool;
    }

    public static void injectEventBus(VideoPlaybackActivity videoPlaybackActivity, EventBus eventBus) {
        videoPlaybackActivity.eventBus = eventBus;
    }
}
