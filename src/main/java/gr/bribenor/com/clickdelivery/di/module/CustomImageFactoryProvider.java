package gr.bribenor.com.clickdelivery.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.bribenor.com.clickdelivery.presentation.global.AppState;
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags;

import image.CustomImageFactory;

import javax.inject.Provider;

/**
 * Both dependencies are resolved on every get(), so a new factory is built per call unless the
 * module hands back a reused one.
 */
public final class CustomImageFactoryProvider implements Factory<CustomImageFactory> {
    private final Provider<AppState> appStateProvider;

    private final Provider<RemoteConfigFlags> remoteConfigManagerProvider;

    public CustomImageFactoryProvider(Provider<AppState> appStateProvider,
            Provider<RemoteConfigFlags> remoteConfigManagerProvider) {
        this.appStateProvider = appStateProvider;
        this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    }

    public static CustomImageFactoryProvider create(Provider<AppState> appStateProvider,
            Provider<RemoteConfigFlags> remoteConfigManagerProvider) {
        return new CustomImageFactoryProvider(appStateProvider, remoteConfigManagerProvider);
    }

    /**
     * This static entry point works without any Provider. A null from the module throws
     * NullPointerException rather than being injected.
     */
    public static CustomImageFactory provideCustomImageFactory(AppState appState,
            RemoteConfigFlags remoteConfigManager) {
        return Preconditions.checkNotNullFromProvides(MediaModule.INSTANCE.provideCustomImageFactory(appState, remoteConfigManager));
    }

    @Override
    public CustomImageFactory get() {
        // Java evaluates arguments left to right, so the app state is fetched before the remote
        // config flags.
        return provideCustomImageFactory(appStateProvider.get(), remoteConfigManagerProvider.get());
    }
}
