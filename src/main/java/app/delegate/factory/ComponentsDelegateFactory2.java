package app.delegate.factory;

import com.bribenor.domain.cache.CacheStore;
import com.bribenor.domain.usecase.CartUseCase;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;
import gr.bribenor.com.clickdelivery.video.MediaPlayerPool;
import jf.D_2;
import di.routing.AuthFlowListener;

/**
 * Builds a ComponentsDelegate from five providers. Each get() call reads every provider again and
 * hands the values to ApiTimeEstimation.INSTANCE.
 */
public final class ComponentsDelegateFactory2 implements Jc.d_2 {
    private final Ke.a_2 memoryCacheProvider;
    private final Ke.a_2 mediaPlayerProvider;
    private final Ke.a_2 fragmentProvider;
    private final Ke.a_2 dispatcherProvider;
    private final Ke.a_2 cartUseCaseProvider;

    public ComponentsDelegateFactory2(Ke.a_2 memoryCacheProvider, Ke.a_2 mediaPlayerProvider, Ke.a_2 fragmentProvider, Ke.a_2 dispatcherProvider, Ke.a_2 cartUseCaseProvider) {
        this.memoryCacheProvider = memoryCacheProvider;
        this.mediaPlayerProvider = mediaPlayerProvider;
        this.fragmentProvider = fragmentProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.cartUseCaseProvider = cartUseCaseProvider;
    }

    public static ComponentsDelegateFactory2 create(Ke.a_2 memoryCacheProvider, Ke.a_2 mediaPlayerProvider, Ke.a_2 fragmentProvider, Ke.a_2 dispatcherProvider, Ke.a_2 cartUseCaseProvider) {
        return new ComponentsDelegateFactory2(memoryCacheProvider, mediaPlayerProvider, fragmentProvider, dispatcherProvider, cartUseCaseProvider);
    }

    /**
     * The result is passed through Jc.c_2.d and then cast, so a result of a different runtime type
     * throws ClassCastException here.
     */
    public static ComponentsDelegate provideComponentsDelegate(CacheStore cacheStore, MediaPlayerPool mediaPlayerPool, AuthFlowListener authFlowListener, D_2 coroutineDispatcher, CartUseCase cartUseCase) {
        return (ComponentsDelegate) Jc.c_2.d(ApiTimeEstimation.INSTANCE.provideComponentsDelegate(cacheStore, mediaPlayerPool, authFlowListener, coroutineDispatcher, cartUseCase));
    }

    @Override
    public ComponentsDelegate get() {
        // The providers are read in the order of provideComponentsDelegate's parameters.
        // fragmentProvider must yield an AuthFlowListener, and each other provider must yield the
        // type it is cast to.
        return provideComponentsDelegate((CacheStore) this.memoryCacheProvider.get(), (MediaPlayerPool) this.mediaPlayerProvider.get(), (AuthFlowListener) this.fragmentProvider.get(), (D_2) this.dispatcherProvider.get(), (CartUseCase) this.cartUseCaseProvider.get());
    }
}
