/*
 * Dagger members injector that fills an AddCreditCardFragment with three dependencies. The
 * presenter goes through the base fragment injector, while the media player pool and the remote
 * config flags are written straight into fields. Each injection calls get() on every provider, so
 * the providers decide whether instances are shared. The untyped Object overload casts its
 * argument and delegates to the typed overload.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.add;

import dagger.MembersInjector;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentPresenterInjector;
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags;
import gr.bribenor.com.clickdelivery.video.MediaPlayerPool;
import javax.inject.Provider;

public final class AddCreditCardMembersInjector implements MembersInjector {
    private final Provider presenterProvider;

    private final Provider mediaPlayerProvider;

    private final Provider remoteConfigManagerProvider;

    public AddCreditCardMembersInjector(Provider presenterProvider, Provider mediaPlayerProvider, Provider remoteConfigManagerProvider) {
        this.presenterProvider = presenterProvider;
        this.mediaPlayerProvider = mediaPlayerProvider;
        this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    }

    @Override
    public void injectMembers(final Object instance) {
        // Any instance that is not an AddCreditCardFragment throws ClassCastException here.
        injectMembers((AddCreditCardFragment) instance);
    }

    public void injectMembers(AddCreditCardFragment instance) {
        // The presenter provider must yield an AddCreditCardPresenterImpl, or this cast throws.
        BaseMvpFragmentPresenterInjector.injectSetBasePresenter(instance, (AddCreditCardPresenterImpl) this.presenterProvider.get());
        injectMediaPlayerProvider(instance, (MediaPlayerPool) this.mediaPlayerProvider.get());
        injectRemoteConfigManager(instance, (RemoteConfigFlags) this.remoteConfigManagerProvider.get());
    }

    public static MembersInjector create(Provider presenterProvider, Provider mediaPlayerProvider, Provider remoteConfigManagerProvider) {
        return new AddCreditCardMembersInjector(presenterProvider, mediaPlayerProvider, remoteConfigManagerProvider);
    }

    /**
     * These static setters write the fragment's fields directly, so those fields must be visible
     * from this package. They are usable on their own, apart from injectMembers.
     */
    public static void injectMediaPlayerProvider(final AddCreditCardFragment instance,
                                                 final MediaPlayerPool mediaPlayerProvider) {
        instance.mediaPlayerProvider = mediaPlayerProvider;
    }

    public static void injectRemoteConfigManager(final AddCreditCardFragment instance,
                                                 final RemoteConfigFlags remoteConfigManager) {
        instance.remoteConfigManager = remoteConfigManager;
    }
}
