/*
 * Supplies an ExoPlayerFactory to Dagger by resolving a Context and passing it to MediaModule's
 * provideMediaPlayerFactory. MediaPlayerProviderFactory takes this type as one of its inputs.
 */
package gr.bribenor.com.clickdelivery.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.bribenor.com.clickdelivery.video.ExoPlayerFactory;

import javax.inject.Provider;

public final class MediaPlayerFactoryProvider implements Factory<ExoPlayerFactory> {
    private final Provider<Context> contextProvider;

    public MediaPlayerFactoryProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static MediaPlayerFactoryProvider create(Provider<Context> contextProvider) {
        return new MediaPlayerFactoryProvider(contextProvider);
    }

    public static ExoPlayerFactory provideMediaPlayerFactory(Context context) {
        // A null factory from the module fails fast with NullPointerException.
        return Preconditions.checkNotNullFromProvides(MediaModule.INSTANCE.provideMediaPlayerFactory(context));
    }

    @Override
    public ExoPlayerFactory get() {
        // Resolves the Context and calls the module on every request, and caches nothing itself.
        return provideMediaPlayerFactory(contextProvider.get());
    }
}
