/*
 * Builds an ImageProvider for Dagger from a SessionManager and a RemoteConfigFlags. Each comes
 * from its own provider and goes to MediaModule's provideCustomImageFactory.
 */
package gr.bribenor.com.clickdelivery.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags;
import gr.bribenor.com.clickdelivery.presentation.global.SessionManager;

import image.ImageProvider;

import javax.inject.Provider;

public final class CustomImageFactoryProvider implements Factory<ImageProvider> {
    private final Provider<SessionManager> appStateProvider;

    private final Provider<RemoteConfigFlags> remoteConfigManagerProvider;

    public CustomImageFactoryProvider(Provider<SessionManager> appStateProvider,
            Provider<RemoteConfigFlags> remoteConfigManagerProvider) {
        this.appStateProvider = appStateProvider;
        this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    }

    public static CustomImageFactoryProvider create(Provider<SessionManager> appStateProvider,
            Provider<RemoteConfigFlags> remoteConfigManagerProvider) {
        return new CustomImageFactoryProvider(appStateProvider, remoteConfigManagerProvider);
    }

    /**
     * Static, so a caller that already holds both dependencies can build the ImageProvider without
     * a factory instance. If MediaModule returns null, checkNotNullFromProvides throws
     * NullPointerException.
     */
    public static ImageProvider provideCustomImageFactory(SessionManager appState,
            RemoteConfigFlags remoteConfigManager) {
        return Preconditions.checkNotNullFromProvides(MediaModule.INSTANCE.provideCustomImageFactory(appState, remoteConfigManager));
    }

    @Override
    public ImageProvider get() {
        // Java evaluates the arguments left to right, so appStateProvider is resolved before
        // remoteConfigManagerProvider. Both are resolved again on every call, because nothing is
        // cached in this class.
        return provideCustomImageFactory(appStateProvider.get(), remoteConfigManagerProvider.get());
    }
}
