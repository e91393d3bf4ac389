/*
 * Assembles a MediaPlayerPool for Dagger from three inputs: an ExoPlayerFactory, an
 * ExoPlayerCacheManager and a Context. The first two are the types that MediaPlayerFactoryProvider
 * and MediaPlayerCacheProvider produce. get() resolves all three from their providers and hands
 * them to MediaModule's provideMediaPlayerProvider.
 */
package gr.bribenor.com.clickdelivery.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.bribenor.com.clickdelivery.video.ExoPlayerCacheManager;
import gr.bribenor.com.clickdelivery.video.ExoPlayerFactory;
import gr.bribenor.com.clickdelivery.video.MediaPlayerPool;

import javax.inject.Provider;

public final class MediaPlayerProviderFactory implements Factory<MediaPlayerPool> {
    private final Provider<ExoPlayerFactory> factoryProvider;

    private final Provider<ExoPlayerCacheManager> cacheProvider;

    private final Provider<Context> contextProvider;

    public MediaPlayerProviderFactory(Provider<ExoPlayerFactory> factoryProvider,
            Provider<ExoPlayerCacheManager> cacheProvider, Provider<Context> contextProvider) {
        this.factoryProvider = factoryProvider;
        this.cacheProvider = cacheProvider;
        this.contextProvider = contextProvider;
    }

    public static MediaPlayerProviderFactory create(
            Provider<ExoPlayerFactory> factoryProvider, Provider<ExoPlayerCacheManager> cacheProvider,
            Provider<Context> contextProvider) {
        return new MediaPlayerProviderFactory(factoryProvider, cacheProvider, contextProvider);
    }

    /**
     * Static entry point for callers that already hold all three dependencies. A null pool from
     * the module raises NullPointerException through checkNotNullFromProvides.
     */
    public static MediaPlayerPool provideMediaPlayerProvider(ExoPlayerFactory factory,
            ExoPlayerCacheManager cache, Context context) {
        return Preconditions.checkNotNullFromProvides(MediaModule.INSTANCE.provideMediaPlayerProvider(factory, cache, context));
    }

    @Override
    public MediaPlayerPool get() {
        // The arguments are resolved left to right: player factory, then cache, then context. They
        // are resolved again on each call, so whether pools share a player factory or cache
        // depends on how those bindings are scoped.
        return provideMediaPlayerProvider(factoryProvider.get(), cacheProvider.get(), contextProvider.get());
    }
}
