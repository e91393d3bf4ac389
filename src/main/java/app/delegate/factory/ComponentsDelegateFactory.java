/*
 * Builds a ComponentsDelegate for injection from five dependencies: a CacheStore, a
 * MediaPlayerPool, an AuthFlowListener, a CoroutineDispatcher and a CartUseCase. get resolves each
 * provider once per call and forwards the values to provideComponentsDelegate, which calls
 * DelegateProvider.INSTANCE and fails on a null result. create is a static alternative to the
 * constructor that takes the same parameters in the same order.
 */
package app.delegate.factory;

import di.routing.AuthFlowListener;

import com.bribenor.domain.cache.CacheStore;
import com.bribenor.domain.usecase.CartUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;
import gr.bribenor.com.clickdelivery.video.MediaPlayerPool;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ComponentsDelegateFactory implements Factory<ComponentsDelegate> {
  private final Provider<CacheStore> memoryCacheProvider;

  private final Provider<MediaPlayerPool> mediaPlayerProvider;

  /**
   * Typed as AuthFlowListener whatever its name suggests; it is passed as the third argument.
   */
  private final Provider<AuthFlowListener> lifeCycleOwnerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<CartUseCase> cartUseCaseProvider;

  /**
   * Only stores the providers, so no dependency is resolved until get is invoked.
   */
  public ComponentsDelegateFactory(Provider<CacheStore> memoryCacheProvider,
      Provider<MediaPlayerPool> mediaPlayerProvider,
      Provider<AuthFlowListener> lifeCycleOwnerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<CartUseCase> cartUseCaseProvider) {
    this.memoryCacheProvider = memoryCacheProvider;
    this.mediaPlayerProvider = mediaPlayerProvider;
    this.lifeCycleOwnerProvider = lifeCycleOwnerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.cartUseCaseProvider = cartUseCaseProvider;
  }

  @Override
  public ComponentsDelegate get() {
    // Argument order must match provideComponentsDelegate: cache, media player pool,
    // AuthFlowListener, CoroutineDispatcher, then cart use case.
    return provideComponentsDelegate(memoryCacheProvider.get(), mediaPlayerProvider.get(), lifeCycleOwnerProvider.get(), dispatcherProvider.get(), cartUseCaseProvider.get());
  }

  public static ComponentsDelegateFactory create(Provider<CacheStore> memoryCacheProvider,
      Provider<MediaPlayerPool> mediaPlayerProvider,
      Provider<AuthFlowListener> lifeCycleOwnerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<CartUseCase> cartUseCaseProvider) {
    return new ComponentsDelegateFactory(memoryCacheProvider, mediaPlayerProvider, lifeCycleOwnerProvider, dispatcherProvider, cartUseCaseProvider);
  }

  /**
   * Static so callers holding concrete instances can build the delegate without providers; a null
   * from DelegateProvider raises NullPointerException via checkNotNullFromProvides.
   */
  public static ComponentsDelegate provideComponentsDelegate(CacheStore memoryCache,
      MediaPlayerPool mediaPlayer, AuthFlowListener lifeCycleOwner,
      CoroutineDispatcher dispatcher, CartUseCase cartUseCase) {
    return Preconditions.checkNotNullFromProvides(DelegateProvider.INSTANCE.provideComponentsDelegate(memoryCache, mediaPlayer, lifeCycleOwner, dispatcher, cartUseCase));
  }
}
