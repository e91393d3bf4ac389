/*
 * The constructor and create() only store the providers, and nothing is resolved until get() runs.
 * The static provideComponentsDelegate can also be called directly with values the caller already
 * holds, which skips the providers entirely. The factory keeps no other state, so how often the
 * providers are invoked depends only on how often get() is called.
 */
package app.delegate.factory;

import com.bribenor.domain.cache.CacheStore;
import com.bribenor.domain.usecase.CartUseCase;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;
import gr.bribenor.com.clickdelivery.video.MediaPlayerPool;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import di.routing.AuthFlowListener;

/**
 * Builds a ComponentsDelegate from five providers. Each get() call reads every provider again and
 * hands the values to FragmentDelegateProvider.INSTANCE.
 */
public final class FragmentComponentsDelegateFactory implements Factory {
    private final Provider memoryCacheProvider;
    private final Provider mediaPlayerProvider;
    /**
     * Despite its name, get() reads this provider as an AuthFlowListener and passes it as the
     * third argument.
     */
    private final Provider fragmentProvider;
    private final Provider dispatcherProvider;
    private final Provider cartUseCaseProvider;

    /**
     * The providers are not checked for null here, so a null provider only fails with
     * NullPointerException once get() calls it.
     */
    public FragmentComponentsDelegateFactory(Provider memoryCacheProvider, Provider mediaPlayerProvider, Provider fragmentProvider, Provider dispatcherProvider, Provider cartUseCaseProvider) {
        this.memoryCacheProvider = memoryCacheProvider;
        this.mediaPlayerProvider = mediaPlayerProvider;
        this.fragmentProvider = fragmentProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.cartUseCaseProvider = cartUseCaseProvider;
    }

    public static FragmentComponentsDelegateFactory create(Provider memoryCacheProvider, Provider mediaPlayerProvider, Provider fragmentProvider, Provider dispatcherProvider, Provider cartUseCaseProvider) {
        return new FragmentComponentsDelegateFactory(memoryCacheProvider, mediaPlayerProvider, fragmentProvider, dispatcherProvider, cartUseCaseProvider);
    }

    /**
     * The result is passed through Preconditions.checkNotNullFromProvides and then cast, so a result of a different runtime type
     * throws ClassCastException here.
     */
    public static ComponentsDelegate provideComponentsDelegate(CacheStore cacheStore, MediaPlayerPool mediaPlayerPool, AuthFlowListener authFlowListener, CoroutineDispatcher coroutineDispatcher, CartUseCase cartUseCase) {
        return (ComponentsDelegate) Preconditions.checkNotNullFromProvides(FragmentDelegateProvider.INSTANCE.provideComponentsDelegate(cacheStore, mediaPlayerPool, authFlowListener, coroutineDispatcher, cartUseCase));
    }

    @Override
    public ComponentsDelegate get() {
        // The casts must line up with the fields in this order: memory cache, media player,
        // fragment, dispatcher, cart use case. Swapping two providers still compiles but throws
        // ClassCastException at this line on first use.
        return provideComponentsDelegate((CacheStore) this.memoryCacheProvider.get(), (MediaPlayerPool) this.mediaPlayerProvider.get(), (AuthFlowListener) this.fragmentProvider.get(), (CoroutineDispatcher) this.dispatcherProvider.get(), (CartUseCase) this.cartUseCaseProvider.get());
    }
}
