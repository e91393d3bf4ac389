/*
 * Supplies an ExoPlayerCacheManager to Dagger by resolving a Context and passing it to
 * MediaModule's provideMediaPlayerCache. MediaPlayerProviderFactory takes this type as one of its
 * inputs.
 */
package gr.bribenor.com.clickdelivery.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.bribenor.com.clickdelivery.video.ExoPlayerCacheManager;

import javax.inject.Provider;

public final class MediaPlayerCacheProvider implements Factory<ExoPlayerCacheManager> {
    private final Provider<Context> contextProvider;

    public MediaPlayerCacheProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static MediaPlayerCacheProvider create(Provider<Context> contextProvider) {
        return new MediaPlayerCacheProvider(contextProvider);
    }

    public static ExoPlayerCacheManager provideMediaPlayerCache(Context context) {
        // A null cache manager from the module fails fast with NullPointerException.
        return Preconditions.checkNotNullFromProvides(MediaModule.INSTANCE.provideMediaPlayerCache(context));
    }

    @Override
    public ExoPlayerCacheManager get() {
        // Resolves the Context and calls the module on every request, and keeps no instance here.
        return provideMediaPlayerCache(contextProvider.get());
    }
}
