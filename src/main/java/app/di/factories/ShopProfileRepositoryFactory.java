/*
 * Supplies a CatalogRepository by passing a MarketplaceApi and a CoroutineDispatcher to
 * AppRepositoryModule.INSTANCE. get() reads both providers in that order, casts them and calls the
 * static provide method, which rejects a null result. No instance is cached between calls.
 */
package app.di.factories;

import app.network.api.MarketplaceApi;
import com.bribenor.domain.repository.CatalogRepository;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

public final class ShopProfileRepositoryFactory implements dagger.internal.Provider {
  private final javax.inject.Provider serviceProvider;

  private final javax.inject.Provider dispatcherProvider;

  public ShopProfileRepositoryFactory(javax.inject.Provider serviceProvider,
      javax.inject.Provider dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static ShopProfileRepositoryFactory create(javax.inject.Provider serviceProvider,
      javax.inject.Provider dispatcherProvider) {
    return new ShopProfileRepositoryFactory(serviceProvider, dispatcherProvider);
  }

  public static CatalogRepository provideShopProfileRepository(MarketplaceApi service,
      CoroutineDispatcher dispatcher) {
    // Fails fast with NullPointerException if the module returns null.
    return Preconditions.checkNotNull(AppRepositoryModule.INSTANCE.provideShopProfileRepository(service, dispatcher));
  }

  @Override
  public CatalogRepository get() {
    // These casts are run-time checks on raw providers, so a misbound provider fails with
    // ClassCastException.
    return provideShopProfileRepository((MarketplaceApi) serviceProvider.get(), (CoroutineDispatcher) dispatcherProvider.get());
  }
}
